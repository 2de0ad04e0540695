package unnamed;

/**
 * How the samples of a track are encrypted: whether they are (valid), the per-sample IV size and
 * the default IV used when that size is 0.
 */
public final class SampleData {
    public final boolean valid;
    public final int size;
    public final byte[] data;

    public SampleData(boolean valid, int size, byte[] data) {
        this.valid = valid;
        this.size = size;
        this.data = data;
    }
}
