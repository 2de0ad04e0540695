/*
 * Combines a list of Condition objects into one that holds only when every component holds,
 * testing them in list order and stopping at the first failure. Equality, hashing and the text
 * form all come from the component list, which is stored as given rather than copied.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public final class AndPredicate implements Condition, Serializable {
   public final List components;
   
   public AndPredicate(List components) {
      this.components = components;
   }
   
   @Override
   public final boolean apply(Object input) {
      // An empty list skips the loop and returns true; an element that is not a Condition fails
      // with ClassCastException.
      for( int i = 0; i < this.components.size(); ++i) {
         if (!((Condition) this.components.get(i)).apply(input)) {
            return false;
         }
      }
      return true;
   }
   
   @Override
   public final boolean equals(Object other) {
      if (other instanceof AndPredicate) {
         AndPredicate that = (AndPredicate) other;
         return this.components.equals(that.components);
      } else {
         return false;
      }
   }
   
   @Override
   public final int hashCode() {
      return this.components.hashCode() + 306654252;
   }
   
   @Override
   public final String toString() {
      // Components are joined with commas and no spaces, so two components print as
      // Predicates.and(a,b).
      StringBuilder builder = new StringBuilder("Predicates.and(");
      Iterator iterator = this.components.iterator();
      boolean first = true;
      
      while (iterator.hasNext()) {
         Object component = iterator.next();
         if (!first) {
            builder.append(',');
         }
         builder.append(component);
         first = false;
      }
      builder.append(')');
      return builder.toString();
   }
}
