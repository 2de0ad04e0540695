package unnamed;

/**
 * What the frame scheduling decision is taken from: the option and player gates and the device's
 * stored experiment enrollment.
 */
public final class ScheduleInputs {
    public final boolean durationProgress;
    public final boolean hardwareDecode;
    public final boolean enrolled;
    public final boolean dynamicScheduling;
    public final boolean synchronousCodecQueue;
    public final boolean durationProgressEnabled;
    public final TrackKey record;

    public ScheduleInputs(boolean durationProgress, boolean hardwareDecode, boolean enrolled, boolean dynamicScheduling, boolean synchronousCodecQueue, boolean durationProgressEnabled, TrackKey record) {
        this.durationProgress = durationProgress;
        this.hardwareDecode = hardwareDecode;
        this.enrolled = enrolled;
        this.dynamicScheduling = dynamicScheduling;
        this.synchronousCodecQueue = synchronousCodecQueue;
        this.durationProgressEnabled = durationProgressEnabled;
        this.record = record;
    }
}
