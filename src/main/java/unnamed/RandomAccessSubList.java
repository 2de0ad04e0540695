package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Adds only the RandomAccess marker; all list behaviour comes from WrappedSubList.
 */
public final class RandomAccessSubList extends WrappedSubList implements RandomAccess {

  public RandomAccessSubList(
      MultimapBase owner,
      Object key,
      List delegate,
      t0 ancestor) {
    super(owner, key, delegate, ancestor);
  }
}
