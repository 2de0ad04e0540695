/*
 * Holds pause and run flags that are visible across threads, together with start time, end time
 * and rate.
 */
package unnamed;

public final class TimingState {

    public volatile boolean isPaused;
    public volatile boolean isRunning;
    public long startTime;
    public long endTime;
    public float rate;
}
