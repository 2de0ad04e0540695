/*
 * Three fixed orientation values, UNKNOWN meaning neither of the others.
 */
package unnamed;

public enum Orientation {
  LANDSCAPE,
  PORTRAIT,
  UNKNOWN
}
