package unnamed;

/** Source of a key stream produced one block at a time. */
public interface BytesGenerator {
    void nextBlock();
}
