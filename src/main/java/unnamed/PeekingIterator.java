/*
 * Iterator wrapper that can hold one element already taken from the underlying iterator. When
 * peeked is set, next returns and clears peekedElement instead of advancing, and hasNext reports
 * true. remove is guarded by a check that no element is held.
 */
package unnamed;

import java.util.Iterator;

public final class PeekingIterator implements Iterator {
   public boolean peeked;
   public Object peekedElement;
   public final Iterator iterator;

   @Override
   public final Object next() {
      Object element;
      if(!this.peeked) {
         element = this.iterator.next();
      } else {
         element = this.peekedElement;
         this.peeked = false;
         this.peekedElement = null;
      }

      return element;
   }

   public PeekingIterator(Iterator iterator) {
      // getClass forces a NullPointerException for a null iterator before it is stored.
      iterator.getClass();
      this.iterator = iterator;
   }

   @Override
   public final boolean hasNext() {
      return this.peeked || this.iterator.hasNext();
   }

   @Override
   public final void remove() {
      // The check is passed the condition that no element is held, along with the message.
      im1.t("Can't remove after you've peeked at next", !this.peeked);
      this.iterator.remove();
   }
}
