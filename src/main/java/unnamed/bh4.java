/*
 * Pairs a 7z compression method with an optional options object and rejects, at construction,
 * options that the method does not accept. Equality compares both fields, while the hash uses only
 * the method. This keeps the two consistent, because equal objects always share a method.
 */
package unnamed;

import java.util.Objects;
import java.util.stream.Stream;

import org.apache.commons.compress.archivers.sevenz.SevenZMethod;

public final class bh4 {
   public final SevenZMethod method;
   public final Object options;

   public bh4(SevenZMethod method, Object options) {
      this.method = method;
      this.options = options;
      // Null options skip the check. Otherwise a MatchPredicate built from the options must accept
      // one of the entries fetched for the method, or an IllegalArgumentException naming the
      // method and the options class is thrown.
      if (options != null && !Stream.of(((r)m10.a.get(method)).a).anyMatch(new MatchPredicate(options, 0))) {
         StringBuilder sb = new StringBuilder("The ");
         sb.append(method);
         sb.append(" method doesn't support options of type ");
         sb.append(options.getClass());
         throw new IllegalArgumentException(sb.toString());
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (obj != null && this.getClass() == obj.getClass()) {
         bh4 key = (bh4)obj;
         return Objects.equals(this.method, key.method) && Objects.equals(this.options, key.options);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.method == null ? 0 : this.method.hashCode();
   }
}
