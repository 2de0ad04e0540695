/*
 * Tracks the state of the sample being written to a TrackOutput; flush reports that sample's
 * metadata once its start time and size are known.
 */
package unnamed;

public final class SampleWriter {

    public boolean hasEncryption;
    public boolean hasPendingSample;
    public boolean isDiscontinuity;
    public boolean isEndOfStream;
    public boolean isKeyFrame;
    public boolean isLastSample;
    public boolean isSyncSample;
    public long lastTimestamp;
    public long lastWritePosition;
    public final TrackOutput output;
    public int sampleCount;
    public long startTimeUs;
    public long writePosition;

    public SampleWriter(TrackOutput output) {
        this.output = output;
    }

    public final void flush(int offset) {
        // Skips when startTimeUs still holds the unset value Long.MIN_VALUE + 1 or no bytes were
        // written. The size is writePosition - lastWritePosition, e.g. 1500 - 1000 = 500.
        if (this.startTimeUs != -9223372036854775807L && this.writePosition != this.lastWritePosition) {
            this.output.sampleMetadata(this.startTimeUs, this.isKeyFrame ? 1 : 0, (int) (this.writePosition - this.lastWritePosition), offset, null);
        }
    }
}
