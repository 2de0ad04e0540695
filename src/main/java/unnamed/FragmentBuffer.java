package unnamed;

/** A frame being put together from its fragments: the bytes so far, their size and where the next fragment starts. */
public final class FragmentBuffer {
    public byte[] data;
    public int size;
    public int nextOffset;
    public long timeUs;
    public int flags;
}
