package unnamed;

/**
 * The buffer levels a load control judges the buffer by (ms): above the drain floor it is fine,
 * a time to empty under highRiskMs or criticalMs is a risk, and buffer stats count only with at
 * least observationMs behind them.
 */
public final class BufferThresholds {
    public final int drainFloorMs;
    public final int highRiskMs;
    public final int criticalMs;
    public final int observationMs;

    public BufferThresholds(int drainFloorMs, int highRiskMs, int criticalMs, int observationMs) {
        this.drainFloorMs = drainFloorMs;
        this.highRiskMs = highRiskMs;
        this.criticalMs = criticalMs;
        this.observationMs = observationMs;
    }
}
