/*
 * Yields the elements of a tree of iterators as one flat sequence. stackTop supplies inner
 * iterators, current is the inner iterator being drained, and pending queues further sources to
 * resume, front first. hasNext advances these three fields until current has an element or every
 * source is used up. When an inner iterator is itself a FlattenIterator, its state is spliced into
 * this one rather than wrapped. next records which iterator it drew from so that remove can
 * delegate to it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class FlattenIterator implements Iterator {
   public Iterator lastReturned;
   public Iterator current;
   public Iterator stackTop;
   public ArrayDeque pending;

   public final boolean hasNext() {
      while(true) {
         Iterator current = this.current;
         // current must be set before the first call; getClass() throws NullPointerException on
         // null.
         current.getClass();
         if (current.hasNext()) {
            return true;
         }

         Iterator top;
         while(true) {
            Iterator stackTop = this.stackTop;
            if (stackTop != null && stackTop.hasNext()) {
               top = this.stackTop;
               break;
            }

            ArrayDeque pending = this.pending;
            if (pending == null || pending.isEmpty()) {
               top = null;
               break;
            }

            // The current source is exhausted, so resume the oldest deferred source from the front
            // of pending.
            this.stackTop = (Iterator)this.pending.removeFirst();
         }

         this.stackTop = top;
         if (top == null) {
            return false;
         }

         Iterator next = (Iterator)top.next();
         this.current = next;
         // 嵌套的同类迭代器直接展开，把它的待处理迭代器并入当前队列
         if (next instanceof FlattenIterator) {
            FlattenIterator nested = (FlattenIterator)next;
            this.current = nested.current;
            ArrayDeque pending = this.pending;
            if (pending == null) {
               pending = new ArrayDeque();
               this.pending = pending;
            }

            // Our remaining source is queued first; the nested sources are then pushed ahead of it
            // by taking from the back, which keeps their original order. They run before our own
            // source resumes.
            pending.addFirst(this.stackTop);
            if (nested.pending != null) {
               while(!nested.pending.isEmpty()) {
                  this.pending.addFirst((Iterator)nested.pending.removeLast());
               }
            }

            this.stackTop = nested.stackTop;
         }
      }
   }

   public final Object next() {
      if (this.hasNext()) {
         Iterator current = this.current;
         // Remembered so that remove() reaches the iterator that produced this element, even after
         // a later hasNext() moves current on.
         this.lastReturned = current;
         return current.next();
      } else {
         Failures.noSuchElement();
         return null;
      }
   }

   public final void remove() {
      Iterator lastReturned = this.lastReturned;
      if (lastReturned != null) {
         lastReturned.remove();
         // Cleared so that a second remove() without an intervening next() is rejected.
         this.lastReturned = null;
      } else {
         LogUtils.illegalState("no calls to next() since the last call to remove()");
      }
   }
}
