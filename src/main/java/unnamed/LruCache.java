/*
 * LinkedHashMap in access order (third constructor argument true), so removeEldestEntry drops the
 * least recently used entry once size exceeds settings.maxEntries.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {
   public final CacheSettings settings;

   public LruCache(CacheSettings settings) {
      super(8, 0.75F, true);
      this.settings = settings;
   }

   @Override
   public final boolean removeEldestEntry(Map.Entry entry) {
      return this.size() > this.settings.maxEntries;
   }
}
