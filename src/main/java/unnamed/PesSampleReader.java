/*
 * Gathers the payload bytes of each PES packet into one growing buffer and passes them to the
 * track output as a single sample when the packet ends. packetStarted records the time and clears
 * the buffer, consume appends, and packetFinished writes the sample. createTracks must run first,
 * since it sets the output the others write to.
 */
package unnamed;

import java.util.Arrays;

/**
 * Reads a stream whose PES packets each hold one access unit: every packet becomes one sample of
 * the given type and MIME type, timed by the packet's time stamp.
 */
public class PesSampleReader implements ElementaryStreamReader {
    public final int trackType;
    public final String mimeType;
    public final String language;
    public TrackOutput output;
    public byte[] sample = new byte[4096];
    public int sampleSize;
    /**
     * The unset time marker; a packet whose start gave no time stamp keeps it and is dropped.
     */
    public long timeUs = -9223372036854775807L;

    public PesSampleReader(int trackType, String mimeType, String language) {
        this.trackType = trackType;
        this.mimeType = mimeType;
        this.language = language;
    }

    @Override
    public void seek() {
        // Drops any part-read sample and its time so bytes from before the seek never join the
        // next packet.
        sampleSize = 0;
        timeUs = -9223372036854775807L;
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TrackSpec trackSpec) {
        trackSpec.nextId();
        output = extractorOutput.track(trackSpec.trackId, trackType);
        FormatBuilder builder = new FormatBuilder();
        builder.id = (String) trackSpec.formatId;
        builder.sampleMimeType = mimeType;
        builder.sampleMimeTypeNormalized = MimeTypes.normalize(mimeType);
        builder.language = language;
        output.format(new TrackFormat(builder));
    }

    @Override
    public void packetStarted(int flags, long timeUs) {
        this.timeUs = timeUs;
        sampleSize = 0;
    }

    @Override
    public void consume(ParsableByteArray data) {
        int length = data.bytesLeft();
        // Grows to at least double, e.g. 4096 bytes holding 4000 plus 200 new needs 4200, so the
        // buffer becomes 8192.
        if (sample.length < sampleSize + length) {
            sample = Arrays.copyOf(sample, Math.max(sample.length * 2, sampleSize + length));
        }
        data.readBytes(sampleSize, length, sample);
        sampleSize += length;
    }

    @Override
    public void packetFinished(boolean isEndOfInput) {
        // Only timed packets can be placed; others are dropped.
        if (sampleSize == 0 || timeUs == -9223372036854775807L) {
            return;
        }
        output.sampleData(sampleSize, new ParsableByteArray(sample, sampleSize));
        output.sampleMetadata(timeUs, 1, sampleSize, 0, null);
        // Cleared so a second finish without new data writes nothing.
        sampleSize = 0;
    }
}
