package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Holds the sample queues of a chunked stream and the chunks that feed them: which queue serves
 * each track group, which queues are bound to a stream, the formats seen up and downstream, and
 * whether loading has finished or a reset is pending.
 */
public final class WebViewHost {
    /** Told when the format read downstream changes. */
    public interface Listener {
        void onDownstreamFormatChanged(int ownerId, Format format, long startTimeUs, long endTimeUs, int flags);
    }

    public final int ownerId;
    public final Listener eventListener;
    public final ArrayList pendingChunks = new ArrayList();
    public CacheManager cacheManager;
    public SampleBuffer[] sampleQueues = new SampleBuffer[0];
    public int[] sampleQueueIndices = new int[0];
    public boolean[] queueBound = new boolean[0];
    public List<TrackGroup> trackGroups = new ArrayList<>();
    public final HashSet<TrackGroup> excludedTrackGroups = new HashSet<>();
    public int primaryTrackIndex = -1;
    public Format downstreamFormat;
    public Format upstreamFormat;
    public boolean prepared;
    public boolean loadingFinished;
    public long pendingResetPositionUs = -9223372036854775807L;
    public Exception prepareError;

    public WebViewHost(int ownerId, Listener eventListener) {
        this.ownerId = ownerId;
        this.eventListener = eventListener;
    }

    public void ensurePrepared() {
        Checks.checkState(prepared);
    }

    public boolean hasPendingReset() {
        return pendingResetPositionUs != -9223372036854775807L;
    }

    public void maybeThrowPrepareError() {
        if (prepareError != null) {
            throw Media3Bridge.sneakyThrow(prepareError);
        }
    }
}
