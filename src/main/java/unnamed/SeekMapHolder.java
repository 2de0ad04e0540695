package unnamed;

/** Holds the seek map last reported for a source. */
public final class SeekMapHolder {
    public SeekMap seekMap;
}
