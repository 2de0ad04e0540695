/*
 * Holds a shared ListPair whose first and second lists both start as the immutable empty list.
 */
package unnamed;

import java.util.Collections;

public abstract class EmptyListHolder {
  public static volatile ListPair instance;

  static {
    ListPair pair = new ListPair();
    pair.second = pair.first = Collections.EMPTY_LIST;
    instance = pair;
  }
}
