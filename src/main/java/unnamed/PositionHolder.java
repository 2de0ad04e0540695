package unnamed;

/** Receives the byte position an extractor asks to continue reading from. */
public final class PositionHolder {
    public long position;
}
