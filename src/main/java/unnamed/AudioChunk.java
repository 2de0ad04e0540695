package unnamed;

/**
 * A window of track samples waiting for pitch analysis: its level (RMS), the rate its samples
 * run at, the time (ms) of its middle and the samples themselves.
 */
public final class AudioChunk {
    public final double rms;
    public final int sampleRate;
    public final long time;
    public final float[] samples;

    public AudioChunk(double rms, int sampleRate, long time, float[] samples) {
        this.rms = rms;
        this.sampleRate = sampleRate;
        this.time = time;
        this.samples = samples;
    }
}
