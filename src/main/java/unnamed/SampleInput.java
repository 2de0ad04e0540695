package unnamed;

/** One pressure sample: the level seen and when (ms). */
public final class SampleInput {
    public final PressureLevel2 level;
    public final long timeMs;

    public SampleInput(PressureLevel2 level, long timeMs) {
        this.level = level;
        this.timeMs = timeMs;
    }
}
