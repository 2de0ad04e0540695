/*
 * Adds the RandomAccess marker to WrappedSubList and nothing else; the constructor hands all four
 * arguments to the superclass unchanged.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends WrappedSubList implements RandomAccess {

  public RandomAccessSubList(
      MultimapStore owner,
      Object key,
      List delegate,
      WrappedCollection ancestor) {
    super(owner, key, delegate, ancestor);
  }
}
