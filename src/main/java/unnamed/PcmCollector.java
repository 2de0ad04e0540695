package unnamed;

/**
 * Resamples decoded mono samples from the decoder's rate to 22050 Hz into a PcmBuffer: a sample
 * at source index i lands at i / ratio; samples past the buffer's capacity are dropped.
 */
public final class PcmCollector {
    public int sampleRate;
    public double ratio;
    public final PcmBuffer buffer;

    public PcmCollector(int sampleRate, PcmBuffer buffer) {
        this.sampleRate = sampleRate;
        this.ratio = sampleRate / 22050.0;
        this.buffer = buffer;
    }

    public void add(long sourceIndex, float value) {
        float[] samples = (float[]) buffer.samples;
        long target = (long) Math.floor(sourceIndex / ratio);
        if (target < 0 || target >= samples.length) {
            return;
        }
        samples[(int) target] = value;
        // The filled length is up to the furthest sample written.
        if (target >= buffer.size) {
            buffer.size = (int) target + 1;
        }
    }
}
