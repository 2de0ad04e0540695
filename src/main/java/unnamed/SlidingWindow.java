package unnamed;

/** The last 64 KiB of Deflate64 output, for back-references. full is set once it has wrapped. */
public final class SlidingWindow {
    public final byte[] buffer = new byte[1 << 16];
    public int position;
    public boolean full;
}
