package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

/**
 * Takes memory readings during a playback session (at its start, periodically, and when the
 * system asks to trim memory) and logs them; last is the latest reading.
 */
public final class MemoryMonitor {
    public static final String TAG = "MemoryMonitor";

    public final Context context;
    public MemorySnapshot last = MemorySnapshot.empty();

    public MemoryMonitor(Context context) {
        this.context = context;
    }

    // trimLevel is the level of the trim request that caused the reading, or null.
    public synchronized void record(Session session, MemoryTrigger trigger, Integer trimLevel) {
        Runtime runtime = Runtime.getRuntime();
        long limit = runtime.maxMemory();
        long used = runtime.totalMemory() - runtime.freeMemory();
        Boolean lowRam = null;
        Long systemTotal = null;
        Long systemAvail = null;
        Long systemThreshold = null;
        Boolean systemLow = null;
        Integer importance = null;
        ActivityManager manager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            lowRam = manager.isLowRamDevice();
            systemTotal = info.totalMem;
            systemAvail = info.availMem;
            systemThreshold = info.threshold;
            systemLow = info.lowMemory;
            ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(state);
            importance = state.importance;
        }
        this.last = new MemorySnapshot(trigger, used, limit, limit - used, lowRam, systemTotal, systemAvail,
                systemThreshold, systemLow, trimLevel, importance, Debug.getNativeHeapAllocatedSize());
        Log.i(TAG, "session=" + session.id + " " + this.last.describe());
    }

    // A step that failed for the session is logged, not thrown.
    public static void log(Session session, String step, Throwable error) {
        Log.w(TAG, step + " failed, session=" + session.id, error);
    }
}
