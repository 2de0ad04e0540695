/*
 * Three constraint levels, declared from NONE through CONSTRAINED to HARD.
 */
package unnamed;

public enum ConstraintLevel {

    NONE, CONSTRAINED, HARD;
}
