package unnamed;

import android.os.Handler;

/**
 * Loads one period of a source on loadHandler's thread and reports to callerHandler; once the
 * upstream format is known it gets its sample queue from sampleManager (DispatchRunnable3 kind
 * 2). released is set when the load failed or was given up.
 */
public final class PeriodLoader {
    public final SampleManager sampleManager;
    public final int periodIndex;
    public final Handler loadHandler;
    public final Handler callerHandler;
    public SampleBuffer sampleQueue;
    public boolean released;

    public PeriodLoader(SampleManager sampleManager, int periodIndex, Handler loadHandler, Handler callerHandler) {
        this.sampleManager = sampleManager;
        this.periodIndex = periodIndex;
        this.loadHandler = loadHandler;
        this.callerHandler = callerHandler;
    }
}
