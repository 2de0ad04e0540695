/*
 * Immutable settings copied once from a CacheConfigBuilder: a timeout in milliseconds, an expiry
 * policy and an opaque payload. EMPTY is a shared instance built from a builder given 0.
 */
package unnamed;

public final class CacheConfig {
   public static final CacheConfig EMPTY = (new CacheConfigBuilder(0)).build();
   public final long timeoutMs;
   public final ExpiryPolicy policy;
   public final Object payload;

   public CacheConfig(CacheConfigBuilder builder) {
      this.timeoutMs = builder.timeoutMs;
      this.policy = (ExpiryPolicy)builder.policy;
      this.payload = builder.payload;
   }
}
