package unnamed;

/**
 * Cues shown from startTimeUs for durationUs; either time may be -9223372036854775807L (unset).
 */
public final class TimedCues {
    public final ArrayHelper cues;
    public final long startTimeUs;
    public final long durationUs;

    public TimedCues(ArrayHelper cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
