/*
 * Immutable pair of a long position and an int size.
 */
package unnamed;

public final class SeekPoint {

  public final long position;
  public final int size;

  public SeekPoint(long position, int size) {
    this.position = position;
    this.size = size;
  }
}
