/*
 * Two constants, HOLD then APPLY, with no fields or methods.
 */
package unnamed;

public enum ApplyChoice {
        HOLD,
        APPLY
}
