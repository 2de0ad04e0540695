/*
 * Decides whether a cached item should be dropped by comparing its stored times against one clock
 * reading fixed at construction.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;

/**
 * Mode 0 tests PlaybackInfo items, and any other mode tests Map entries holding an ExpiringValue.
 */
public final class CacheExpiryPredicate implements Predicate {
    public final int mode;
    public final long nowMillis;

    public CacheExpiryPredicate(long nowMillis, int mode) {
        this.mode = mode;
        this.nowMillis = nowMillis;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int mode = this.mode;
        long now = this.nowMillis;
        boolean z = false;
        switch (mode) {
            case 0:
                PlaybackInfo item = (PlaybackInfo) obj;
                // Returns true for a null or unplayable item, or for a timeout more than 300000 ms
                // past now. The sum saturates at Long.MAX_VALUE, and a negative now counts as 0.
                // It is also true once now is at least 2592000000 ms past the timeout. With now
                // 1000, a timeout of 400000 exceeds 301000, so the item is dropped.
                return (item == null || !item.isPlayable() || item.timeoutMs > (now > Long.MAX_VALUE - 300000 ? Long.MAX_VALUE : Math.max(0L, now) + 300000) || (now >= item.timeoutMs && now - item.timeoutMs >= 2592000000L)) ? true : z;
            default:
                Map.Entry entry = (Map.Entry) obj;
                // Only a positive expiresAt can expire, so 0 or a negative value keeps the entry
                // forever. An entry expiring exactly at now is also kept.
                if (((ExpiringValue) entry.getValue()).expiresAt > 0 && ((ExpiringValue) entry.getValue()).expiresAt < now) {
                    z = true;
                }
                return z;
        }
    }
}
