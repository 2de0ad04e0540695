package unnamed;

/**
 * What the network or the stream allows for buffering ahead.
 */
public enum NetworkType {
    UNKNOWN,
    NETWORK_UNKNOWN,
    NOT_AUTOMATIC_MPV,
    CONFIG_PRIORITY,
    METERED,
    ROAMING,
    DATA_SAVER_WHITELISTED,
    SEGMENT,
    PART
}
