package unnamed;

/**
 * One SACD track to play: its channel count, duration (microseconds), sector count and the MIME
 * type of its audio (DSD or DST). Its extractor emits the track's audio blocks (DsdTrackWriter),
 * timed from the track start.
 */
public final class SacdTrackSpec implements ExtractorFactory {
    public final int channelCount;
    public final long durationUs;
    public final long sectorCount;
    public final String mimeType;

    public SacdTrackSpec(int channelCount, long durationUs, long sectorCount, String mimeType) {
        this.channelCount = channelCount;
        this.durationUs = durationUs;
        this.sectorCount = sectorCount;
        this.mimeType = mimeType;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new StreamExtractorAdapter(new DsdTrackWriter(channelCount, durationUs, 0L, mimeType))};
    }
}
