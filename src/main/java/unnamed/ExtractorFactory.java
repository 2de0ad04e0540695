package unnamed;

/** Makes the extractors that a progressive load sniffs with. */
public interface ExtractorFactory {
    Extractor[] createExtractors();
}
