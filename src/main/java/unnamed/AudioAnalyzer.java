package unnamed;

/**
 * Finds the sung pitch in a block of microphone samples (YIN: the lag at which the block best
 * matches itself, between 70 Hz and 1100 Hz). analyze gives the time, the pitch in Hz (0 when no
 * pitch is found), the level it was given and how periodic the block is (0 to 1).
 */
public final class AudioAnalyzer {
    public static final double MIN_HZ = 70.0;
    public static final double MAX_HZ = 1100.0;
    // A dip of the normalised difference below this counts as a pitch.
    public static final double THRESHOLD = 0.15;

    public final int sampleRate;
    public final int bufferSize;
    public final float[] difference;

    public AudioAnalyzer(int sampleRate, int bufferSize) {
        this.sampleRate = sampleRate;
        this.bufferSize = bufferSize;
        this.difference = new float[bufferSize / 2 + 1];
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public PageData analyze(double level, int count, long time, float[] samples) {
        int length = Math.min(count, Math.min(samples.length, bufferSize));
        int maxLag = Math.min(length / 2, (int) (sampleRate / MIN_HZ));
        int minLag = Math.max(2, (int) (sampleRate / MAX_HZ));
        if (maxLag <= minLag + 1) {
            return new PageData(time, 0.0, level, 0.0);
        }
        int window = length - maxLag;
        float[] d = difference;
        d[0] = 1f;
        double running = 0.0;
        int found = -1;
        for (int lag = 1; lag <= maxLag; lag++) {
            double sum = 0.0;
            for (int i = 0; i < window; i++) {
                double delta = samples[i] - samples[i + lag];
                sum += delta * delta;
            }
            running += sum;
            // Cumulative mean normalised difference.
            d[lag] = running == 0.0 ? 1f : (float) (sum * lag / running);
            if (found < 0 && lag > minLag && d[lag - 1] < THRESHOLD && d[lag - 1] <= d[lag]) {
                found = lag - 1;
            }
        }
        if (found < 0) {
            int best = minLag;
            for (int lag = minLag; lag <= maxLag; lag++) {
                if (d[lag] < d[best]) best = lag;
            }
            return new PageData(time, 0.0, level, Math.max(0.0, 1.0 - d[best]));
        }
        // Parabolic interpolation around the dip for a lag between samples.
        double lag = found;
        if (found + 1 <= maxLag) {
            double a = d[found - 1], b = d[found], c = d[found + 1];
            double denominator = a - 2 * b + c;
            if (denominator != 0.0) lag += 0.5 * (a - c) / denominator;
        }
        return new PageData(time, sampleRate / lag, level, Math.max(0.0, 1.0 - d[found]));
    }
}
