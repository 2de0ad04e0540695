package unnamed;

/** A source of set indices, walked by a {@link SampleTableIterator} cursor. */
public interface BitSetSource {
    SampleTableIterator cursor();
}
