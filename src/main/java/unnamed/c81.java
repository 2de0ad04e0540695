package unnamed;

/** The extractor output handed to the section readers of a transport stream. */
public interface c81 extends ExtractorOutput {
}
