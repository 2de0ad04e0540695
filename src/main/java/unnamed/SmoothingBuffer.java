package unnamed;

import java.util.function.Supplier;

/**
 * The smoothing of a loudness analysis: the source its values come from and how many of them it
 * averages.
 */
public final class SmoothingBuffer {
    public final Supplier source;
    public final int size;

    public SmoothingBuffer(Supplier source, int size) {
        this.source = source;
        this.size = size;
    }
}
