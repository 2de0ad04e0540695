/*
 * Immutable audio output settings that compare equal field by field, so two configs with the same
 * four values count as the same.
 */
package unnamed;

/** How audio is written to the output: encoding, sample rate, channel mask and buffer size. */
public final class OutputConfig {
    public final int encoding;
    public final int sampleRate;
    public final int channelConfig;
    public final int bufferSize;

    public OutputConfig(int encoding, int sampleRate, int channelConfig, int bufferSize) {
        this.encoding = encoding;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.bufferSize = bufferSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OutputConfig)) return false;
        OutputConfig other = (OutputConfig) obj;
        return encoding == other.encoding && sampleRate == other.sampleRate
                && channelConfig == other.channelConfig && bufferSize == other.bufferSize;
    }

    @Override
    public int hashCode() {
        // Hashes all four fields in order; e.g. encoding 2, 48000 Hz, mask 12 and buffer 0 give
        // ((2*31+48000)*31+12)*31 = 46187954.
        return ((encoding * 31 + sampleRate) * 31 + channelConfig) * 31 + bufferSize;
    }
}
