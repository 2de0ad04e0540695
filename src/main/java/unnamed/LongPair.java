/*
 * Immutable value holding two longs, compared field by field and printed with the labels c and f.
 */
package unnamed;

public final class LongPair extends ValueObject {
   public final long first;
   public final long second;
   
   public LongPair(long first, long second) {
      this.first = first;
      this.second = second;
   }
   
   @Override
   public final boolean equals(Object other) {
      if (other instanceof LongPair) {
         LongPair that = (LongPair) other;
         if (this.first == that.first && this.second == that.second) {
            return true;
         }
      }
      return false;
   }
   
   @Override
   public final int hashCode() {
      // Combines as first*31 + second, so (1, 2) hashes to 33, consistent with equals on both
      // fields.
      return Long.hashCode(this.second) + Long.hashCode(this.first) * 31;
   }
   
   @Override
   public final String toString() {
      Long firstValue = this.first;
      Long secondValue = this.second;
      Object[] values = new Object[]{firstValue, secondValue};
      String[] names;
      // The label string splits on semicolons into c and f, which pair with the values in order,
      // so (3, 7) prints as LongPair[c=3, f=7].
      if ("c;f".length() == 0) {
         names = new String[0];
      } else {
         names = "c;f".split(";");
      }
      
      StringBuilder builder = new StringBuilder(this.getClass().getSimpleName());
      builder.append("[");
      
      for( int i = 0; i < names.length; ++i) {
         builder.append(names[i]);
         builder.append("=");
         builder.append(values[i]);
         // The separator goes between entries only, never after the last.
         if (i != names.length - 1) {
            builder.append(", ");
         }
      }
      
      builder.append("]");
      return builder.toString();
   }
}
