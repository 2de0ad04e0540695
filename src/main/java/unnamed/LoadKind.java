package unnamed;

/** Where a load-speed sample comes from. */
public enum LoadKind {
    UNKNOWN, OBSERVED, OBSERVED_LOAD, BYTE_SLOPE
}
