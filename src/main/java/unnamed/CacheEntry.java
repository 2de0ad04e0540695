package unnamed;

import java.util.List;
import java.util.Objects;

/**
 * A sampled value with the time it was taken. A sample may hold a range (lower and upper bound
 * samples) and may stay valid only for a window after its time; a default entry holds a fallback
 * value and counts as no sample. Also a cached list of items stamped with the time it was stored.
 */
public final class CacheEntry {
    public final Object value;
    public final CacheEntry lowerBound;
    public final CacheEntry upperBound;
    // When the sample was taken (ms), and how long it stays valid after that (ms, -1 for always).
    public final long time;
    public final long window;
    // False for a default entry that holds only a fallback value.
    public final boolean available;
    public List items;
    // For a client-agent entry: the agent's category, kind and detail codes.
    public AgentCode category;
    public AgentCode kind;
    public AgentCode detail;
    // How sure a sample is (a real sample counts as HIGH until set otherwise), and where it came from.
    public Certainty certainty;
    public ValueSource source;

    public CacheEntry(Object value, CacheEntry lowerBound, CacheEntry upperBound, long time, long window, boolean available) {
        this.value = value;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.time = time;
        this.window = window;
        this.available = available;
        this.certainty = available ? Certainty.HIGH : Certainty.UNKNOWN;
    }

    // A default entry holding the value.
    public static CacheEntry of(Object value) {
        return new CacheEntry(value, null, null, 0L, -1L, false);
    }

    public static CacheEntry of(long value) {
        return of((Object) value);
    }

    public static CacheEntry of(int value) {
        return of((Object) value);
    }

    public static CacheEntry of(float value) {
        return of((Object) value);
    }

    public static CacheEntry of(Boolean value) {
        return of((Object) value);
    }

    public static CacheEntry ofValue(Object value) {
        return of(value);
    }

    public static CacheEntry ofValue(Number value) {
        return of(value);
    }

    public static CacheEntry ofValue(long value) {
        return of((Object) value);
    }

    // A sample taken at now, with its bounds, valid from then on.
    public static CacheEntry ofRange(Object value, Object lower, Object upper, long now) {
        return new CacheEntry(value, bound(lower, now), bound(upper, now), Math.max(0L, now), -1L, true);
    }

    public static CacheEntry ofBounded(Object value, Object lower, Object upper, long now) {
        return ofRange(value, lower, upper, now);
    }

    // A sample taken at now that is valid for window ms.
    public static CacheEntry ofWindow(Object value, Object lower, Object upper, long now, long window) {
        return new CacheEntry(value, bound(lower, now), bound(upper, now), Math.max(0L, now), window, true);
    }

    // A bound given as a plain value becomes a sample of it.
    private static CacheEntry bound(Object bound, long now) {
        if (bound instanceof CacheEntry) {
            return (CacheEntry) bound;
        }
        return new CacheEntry(bound, null, null, Math.max(0L, now), -1L, bound != null);
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isValid() {
        return this.available;
    }

    public boolean isKnown() {
        return this.available;
    }

    public boolean isActive() {
        return this.available;
    }

    // A sample is valid at now when it is not older than its window.
    public boolean isValidAt(long now) {
        if (!this.available) {
            return false;
        }
        return this.window < 0L || now - this.time <= this.window;
    }

    public boolean isFresh(long now) {
        return isValidAt(now);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheEntry)) {
            return false;
        }
        CacheEntry other = (CacheEntry) o;
        return this.time == other.time && this.window == other.window && this.available == other.available && Objects.equals(this.value, other.value) && Objects.equals(this.lowerBound, other.lowerBound) && Objects.equals(this.upperBound, other.upperBound);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value, this.lowerBound, this.upperBound, this.time, this.window, this.available);
    }

    @Override
    public String toString() {
        return "CacheEntry(value=" + this.value + ", time=" + this.time + ", window=" + this.window + ", available=" + this.available + ")";
    }
}
