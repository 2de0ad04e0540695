/*
 * A plain enum of seventeen constants with no fields or methods; ordinal() and values() follow the
 * declaration order shown.
 */
package unnamed;

public enum MpvAutoReason {
    NOT_AUTOMATIC_MPV,
    CONFIG_PRIORITY,
    ACTIVE,
    MEDIA_DEMAND,
    CRITICAL_MEMORY,
    MEMORY_UNKNOWN,
    LOW_HEADROOM,
    LOW_RAM_OR_SMALL_HEAP,
    CONSERVATIVE_CAPACITY,
    BALANCED_CAPACITY,
    LARGE_CAPACITY,
    VERY_LARGE_CAPACITY,
    MAX_CAPACITY,
    LOCAL_RESOURCE_CAP,
    LIVE_RESOURCE_CAP,
    OPAQUE_RESOURCE_CAP,
    REMOTE_VOD_CAP;
}
