package unnamed;

import androidx.media3.extractor.ts.PsExtractor;

/**
 * One DVD cell to play: what its title set tells of the streams and where the cell can be entered
 * (null when unknown). Its extractors read the cell's MPEG program stream.
 */
public final class CellSpec implements ExtractorFactory {
    public final DvdParserConfig parserConfig;
    public final SectorMap sectorMap;

    public CellSpec(DvdParserConfig parserConfig, SectorMap sectorMap) {
        this.parserConfig = parserConfig;
        this.sectorMap = sectorMap;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new Media3Extractor(new PsExtractor())};
    }
}
