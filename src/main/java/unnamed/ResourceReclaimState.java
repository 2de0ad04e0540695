/*
 * Enumerates six named states; ordinal values follow the declaration order.
 */
package unnamed;

public enum ResourceReclaimState {
    RECOVER_NOW,
    DEFER_UNTIL_FOREGROUND,
    NOT_RESOURCE_RECLAIM,
    NOT_EXO,
    STATE_UNAVAILABLE,
    EXHAUSTED
}
