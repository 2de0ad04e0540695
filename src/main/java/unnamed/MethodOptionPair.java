package unnamed;

/**
 * A method paired with its option, queued in order (ActionConsumer kind 21 appends them).
 */
public final class MethodOptionPair {
}
