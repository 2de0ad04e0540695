package unnamed;

import android.net.Uri;

/**
 * A media chunk being loaded: its uri, track id, format, time span (start and end, in
 * microseconds) and selection flags. endOffsets gives, per sample queue, where the chunk's samples
 * end; complete is set once the chunk is fully loaded.
 */
public final class ResourceRequest {
    public final Uri uri;
    public final int trackId;
    public final Format format;
    public final long start;
    public final long end;
    public final int flags;
    public int[] endOffsets = new int[0];
    public volatile boolean complete;

    public ResourceRequest(Uri uri, int trackId, Format format, long start, long end, int flags) {
        this.uri = uri;
        this.trackId = trackId;
        this.format = format;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }

    public boolean isComplete() {
        return complete;
    }

    /** Where the chunk's samples end in the given sample queue. */
    public int getEndOffset(int queueIndex) {
        return endOffsets[queueIndex];
    }
}
