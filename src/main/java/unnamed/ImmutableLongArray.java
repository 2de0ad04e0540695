/*
 * Wraps a long array with a logical size, so only the first size elements count. get checks the
 * index against that size rather than the array length, and equals, hashCode and toString all look
 * only at those leading elements.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableLongArray implements Serializable {
   
   public static final ImmutableLongArray EMPTY = new ImmutableLongArray(new long[0], 0);
   public final int size;
   public final long[] values;
   
   public ImmutableLongArray(long[] values, int size) {
      this.values = values;
      this.size = size;
   }
   
   public final long get(int index) {
      Preconditions.checkIndex(index, this.size);
      return this.values[index];
   }
   
   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof ImmutableLongArray) {
            ImmutableLongArray that = (ImmutableLongArray) other;
            if (that.size != this.size) {
               return false;
            } else {
               // Equal sizes and equal leading elements make two instances equal even when their
               // backing arrays differ in length or trailing contents.
               for( int i = 0; i < this.size; ++i) {
                  if (this.get(i) != that.get(i)) {
                     return false;
                  }
               }
            }
            return true;
         }
         return false;
      }
   }
   
   @Override
   public final int hashCode() {
      int hash = 1;
      
      for( int i = 0; i < this.size; ++i) {
         // For [1, 2] the hash goes from 1 to 1*31+1 = 32, then 32*31+2 = 994.
         hash = hash * 31 + Long.hashCode(this.values[i]);
      }
      return hash;
   }
   
   @Override
   public final String toString() {
      int size = this.size;
      if (size == 0) {
         return "[]";
      } else {
         // size*5 is only a starting capacity; the builder grows when the numbers print longer.
         StringBuilder builder = new StringBuilder(size * 5);
         builder.append('[');
         builder.append(this.values[0]);
         
         for( int i = 1; i < size; ++i) {
            builder.append(", ");
            builder.append(this.values[i]);
         }
         builder.append(']');
         return builder.toString();
      }
   }
}
