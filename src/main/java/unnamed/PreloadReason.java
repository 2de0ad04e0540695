package unnamed;

/** Why a bandwidth sample allows or holds back a preload. */
public enum PreloadReason {
    THROUGHPUT_UNKNOWN
}
