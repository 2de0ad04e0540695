package unnamed;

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

    public RtspPeriod(BufferAllocator allocator, Object formatListener) {
        this.allocator = allocator;
        this.formatListener = formatListener;
    }

    public void onLoaderReleased() {
        released++;
    }
}
