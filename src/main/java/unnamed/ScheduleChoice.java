package unnamed;

/** A learnt rebuffer target (ms) and whether the last observation raised it (1) or not (0). */
public final class ScheduleChoice {
    public final int mode;
    public final int flag;

    public ScheduleChoice(int mode, int flag) {
        this.mode = mode;
        this.flag = flag;
    }
}
