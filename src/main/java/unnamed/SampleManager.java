package unnamed;

import android.os.Looper;
import android.util.SparseArray;

import androidx.media3.exoplayer.analytics.PlayerId;

import java.util.ArrayList;

/**
 * Makes the sample queues of the periods a source loads, on the playback looper. pendingCount is
 * the number of loaders still to be given a queue; each loader that gets one joins
 * pendingLoaders.
 */
public final class SampleManager {
    public final BufferAllocator allocator;
    public final DrmManager drmManager;
    public final DrmEventDispatcher drmDispatcher;
    public final PlayerId playerId;
    public final SparseArray<SampleBuffer> queues = new SparseArray<>();
    public final ArrayList pendingLoaders = new ArrayList();
    public Looper looper;
    public int pendingCount;

    public SampleManager(BufferAllocator allocator, DrmManager drmManager, DrmEventDispatcher drmDispatcher, PlayerId playerId) {
        this.allocator = allocator;
        this.drmManager = drmManager;
        this.drmDispatcher = drmDispatcher;
        this.playerId = playerId;
    }

    /**
     * The queue of the period, starting with format; its DRM sessions are acquired on looper.
     * Without replace an existing queue of the period is kept.
     */
    public SampleBuffer createSampleQueue(Looper looper, int periodIndex, Format format, boolean replace) {
        SampleBuffer existing = queues.get(periodIndex);
        if (existing != null && !replace) return existing;
        drmManager.setPlayer(looper, playerId);
        SampleBuffer queue = new SampleBuffer(allocator, drmManager, drmDispatcher);
        queue.format(format);
        queues.put(periodIndex, queue);
        if (pendingCount > 0) pendingCount--;
        return queue;
    }
}
