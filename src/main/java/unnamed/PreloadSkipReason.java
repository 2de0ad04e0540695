/*
 * Lists nine reasons a preload may be skipped, as plain constants.
 */
package unnamed;

/** 跳过预加载的原因。 */
public enum PreloadSkipReason {
    PRELOAD_DISABLED,
    PAUSE_POLICY,
    CONFIG_PRIORITY,
    CACHE_DISABLED,
    NOT_PROGRESSIVE,
    LIVE_STREAM,
    DURATION_UNKNOWN,
    ALREADY_AHEAD,
    EXTEND_CACHE,
}
