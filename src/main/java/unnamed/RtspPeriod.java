package unnamed;

import android.os.Handler;

import androidx.media3.common.util.Util;

import java.util.ArrayList;

/**
 * A media period of an RTSP session. Its loader wrappers share the allocator and the format
 * listener; released counts the wrappers that have been released.
 */
public final class RtspPeriod {
    public final BufferAllocator allocator;
    public final Object formatListener;
    public final ArrayList<RtspLoaderWrapper> loaderWrappers = new ArrayList<>();
    public int released;
    // The thread the period was made on; the end of the tracks is told there.
    public final Handler handler = Util.createHandlerForCurrentOrMainLooper();
    // Set once the session's extractor has declared all its tracks.
    public boolean tracksEnded;

    public RtspPeriod(BufferAllocator allocator, Object formatListener) {
        this.allocator = allocator;
        this.formatListener = formatListener;
    }

    public void onTracksEnded() {
        tracksEnded = true;
    }

    public void onLoaderReleased() {
        released++;
    }
}
