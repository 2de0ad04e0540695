/*
 * Forward iterator over a LinkedEntryMap that follows next links from the map's head, and survives
 * removal of its current entry through the onRemoved callback. atStart means no entry has been
 * returned yet, so the next call reads the map's head at that moment.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator extends RemovalListener implements Iterator {
  public final LinkedEntryMap head;

  public LinkedEntry current;
  public boolean atStart;

  public NodeIterator(LinkedEntryMap head) {
    this.head = head;
    this.atStart = true;
  }

  @Override
  public void onRemoved(LinkedEntry removeder) {
    // Step back when the current entry is removed so iteration continues from its successor.
    if (removeder == current) {
      this.current = current.prev;
      // If the removed entry was first, prev is null and atStart makes iteration restart from the
      // map's head.
      this.atStart = this.current == null;
    }
  }

  @Override
  public boolean hasNext() {
    if (atStart) {
      return head.head != null;
    } else {
      return current != null && current.next != null;
    }
  }

  @Override
  public Object next() {
    if (atStart) {
      atStart = false;
      current = head.head;
    } else {
      // Calling next past the end returns null instead of throwing.
      current = current != null ? current.next : null;
    }
    return current;
  }

}
