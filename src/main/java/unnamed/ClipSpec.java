package unnamed;

import androidx.media3.extractor.ts.TsExtractor;

/**
 * One Blu-ray clip range to play: its clip info (may be null), the byte where the range starts in
 * the M2TS file, the in time (45 kHz), the range's duration and the time (both in microseconds) the
 * clips before it take. Its extractors read the clip's transport stream.
 */
public final class ClipSpec implements ExtractorFactory {
    public final ClipInfo clipInfo;
    public final long startByte;
    public final long inTime;
    public final long durationUs;
    public final long startTimeUs;

    public ClipSpec(ClipInfo clipInfo, long startByte, long inTime, long durationUs, long startTimeUs) {
        this.clipInfo = clipInfo;
        this.startByte = startByte;
        this.inTime = inTime;
        this.durationUs = durationUs;
        this.startTimeUs = startTimeUs;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[]{new Media3Extractor(new TsExtractor())};
    }
}
