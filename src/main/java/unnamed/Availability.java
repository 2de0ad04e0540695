/*
 * Declares three availability states, pending, available and unsupported, whose ordinals follow
 * declaration order.
 */
package unnamed;

public enum Availability {
    PENDING,
    AVAILABLE,
    UNSUPPORTED;

    Availability() {
    }
}
