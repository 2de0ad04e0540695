package unnamed;

/**
 * A byte array read front to back: a is the data, b_2 the read position and the limit ends the
 * readable part.
 */
public final class vf3 {
    public byte[] a;
    public int b_2;
    public int limit;

    public vf3(int size) {
        this.a = new byte[size];
        this.limit = size;
    }

    /** Bytes left between the position and the limit. */
    public int a() {
        return limit - b_2;
    }

    /** Grows the array to at least size bytes, keeping its content. */
    public void c(int size) {
        if (size > a.length) {
            a = java.util.Arrays.copyOf(a, size);
        }
    }

    /** Reads length bytes into target at offset. */
    public void k(int offset, int length, byte[] target) {
        System.arraycopy(a, b_2, target, offset, length);
        b_2 += length;
    }

    public int A() {
        return a[b_2++] & 0xFF;
    }

    /** Sets the limit, which must lie within the array. */
    public void M(int limit) {
        Checks.checkArgument(limit >= 0 && limit <= a.length);
        this.limit = limit;
    }

    /** Sets the position, which must lie within the limit. */
    public void N(int position) {
        Checks.checkArgument(position >= 0 && position <= limit);
        this.b_2 = position;
    }

    public void O(int count) {
        N(b_2 + count);
    }
}
