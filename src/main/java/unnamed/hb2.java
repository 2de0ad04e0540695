package unnamed;

/** Told how a list changed: d items inserted, h removed, i one moved, k changed (position, count). */
public interface hb2 {
    void d(int position, int count);

    void h(int position, int count);

    void i(int fromPosition, int toPosition);

    void k(int position, int count);
}
