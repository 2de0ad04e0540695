package unnamed;

/** Walks the samples (or set indices) of a table. */
public interface SampleIterator {
}
