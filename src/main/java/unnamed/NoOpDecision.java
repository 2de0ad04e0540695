/*
 * A BaseDecision subtype that adds no fields or methods.
 */
package unnamed;

public final class NoOpDecision extends BaseDecision {
}
