/*
 * Value key made of first, second and label, with equality, hashing and a readable form; verdict
 * and confidence play no part in any of the three.
 */
package unnamed;

import java.util.Objects;

public final class CompositeKey2 extends ValueObject {
   public final String label;
   public final FirstKey first;
   public final SecondKey second;
   // As the conclusion of a diagnosis: what it found and how sure it is.
   public String verdict;
   public Confidence confidence;

   public CompositeKey2(FirstKey first, SecondKey second, String label) {
      this.first = first;
      this.second = second;
      this.label = label;
   }

   @Override
   public final boolean equals(Object other) {
      if(other instanceof CompositeKey2) {
         CompositeKey2 key = (CompositeKey2)other;
         // first may be null on either side, but second and label are compared with equals
         // directly, so they must be non-null on this object.
         if(Objects.equals(this.first, key.first) && this.second.equals(key.second) && this.label.equals(key.label)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      // The hash is (hash(first)*31 + hash(second))*31 + hash(label), and a null first counts as
      // 0; for example, hashes 0, 2 and 3 give (0+2)*31 = 62, plus 3 = 65.
      int hash = Objects.hashCode(this.first) * 31;
      int combined = (this.second.hashCode() + hash) * 31;
      return this.label.hashCode() + combined;
   }

   @Override
   public final String toString() {
      // The three labels from the name string pair with the values by position, giving
      // CompositeKey2[c=first, f=second, i=label].
      Object[] values = new Object[]{this.first, this.second, this.label};
      String names = "c;f;i";
      String[] parts;
      if(names.length() == 0) {
         parts = new String[0];
      } else {
         parts = names.split(";");
      }

      StringBuilder builder = new StringBuilder(CompositeKey2.class.getSimpleName());
      builder.append("[");

      for(int index = 0; index < parts.length; ++index) {
         builder.append(parts[index]);
         builder.append("=");
         builder.append(values[index]);
         if(index != parts.length - 1) {
            builder.append(", ");
         }
      }

      return builder.append("]").toString();
   }
}
