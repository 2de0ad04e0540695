package unnamed;

/** One buffer handed out by a {@link BufferPool}. */
public class bm {
}
