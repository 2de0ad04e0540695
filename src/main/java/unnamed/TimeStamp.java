package unnamed;

/** A point in time; the unit is the caller's (milliseconds or microseconds). */
public final class TimeStamp {
    public final long time;

    public TimeStamp(long time) {
        this.time = time;
    }
}
