package unnamed;

/**
 * One play item of a Blu-ray playlist: the clip it plays (the name of its M2TS/CLPI pair) and its
 * in and out times in 45 kHz ticks.
 */
public final class PlayItem {
    public final String clipName;
    public final long inTime;
    public final long outTime;

    public PlayItem(String clipName, long inTime, long outTime) {
        this.clipName = clipName;
        this.inTime = inTime;
        this.outTime = outTime;
    }

    // The played length in microseconds; 0 or less when the out time is not past the in time.
    public long durationUs() {
        return (outTime - inTime) * 1000000L / 45000L;
    }
}
