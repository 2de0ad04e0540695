package unnamed;

/** Makes the container in which views are looked up. */
public interface CursorSource {
    ByteSourceStream x();
}
