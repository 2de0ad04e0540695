/*
 * Key built from two longs and a token, where equality compares the longs by value and the token
 * by identity.
 */
package unnamed;

public final class ValueKey extends BaseCacheEntry {
   public final long id;
   public final long version;
   public final Token token;

   public ValueKey(long id, long version, Token token) {
      this.id = id;
      this.version = version;
      this.token = token;
   }

   public final boolean equals(Object other) {
      if (!(other instanceof ValueKey)) {
         return false;
      } else {
         ValueKey key = (ValueKey)other;
         // token is compared with ==, so two keys match only when they share the same Token
         // instance.
         return this.id == key.id && this.version == key.version && this.token == key.token;
      }
   }

   public final int hashCode() {
      // Mixes id and version through combineHash, then adds the token's hash; a null token throws
      // NullPointerException here.
      int hash = BaseCacheEntry.combineHash(Long.hashCode(this.id) * 31, 31, this.version);
      return this.token.hashCode() + hash;
   }

   public final String toString() {
      Object[] values = new Object[]{this.id, this.version, this.token};
      String[] names;
      if ("c;f;i".length() == 0) {
         names = new String[0];
      } else {
         // Labels come from one semicolon-separated string and pair with values by position,
         // giving for example ValueKey[c=1, f=2, i=<token>].
         names = "c;f;i".split(";");
      }

      int index = 0;
      StringBuilder builder = new StringBuilder(ValueKey.class.getSimpleName());
      builder.append("[");

      for(; index < names.length; ++index) {
         builder.append(names[index]).append('=').append(values[index]);
         if (index != names.length - 1) {
            builder.append(", ");
         }
      }

      return builder.append(']').toString();
   }
}
