/*
 * Mutable holder for three short values, with no behaviour of its own.
 */
package unnamed;

public final class ShortTriplet {
   public short first;
   public short second;
   public short third;
}
