/*
 * Single-method callback that is handed a CacheKey through onResult.
 */
package unnamed;

public interface ResultCallback4 {
   void onResult(CacheKey key);
}
