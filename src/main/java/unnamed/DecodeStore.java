package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Learnt decode stats per media spec and decoder, kept in memory for 30 days and at most 64
 * entries; callers lock the store around each read-modify-commit.
 */
public final class DecodeStore {
    public static final long TTL_MS = 2592000000L;
    public static final int MAX_ENTRIES = 64;
    public final HashMap<DecodeKey, DecodeStats> entries = new HashMap<>();

    // A commit needs a valid spec, a decoder and a positive time.
    public static boolean accepts(MediaSpec spec, DecoderKind kind, long now) {
        return spec != null && spec.isValid() && kind != null && now > 0L;
    }

    // Scores are kept between 0 and 100.
    public static int normalize(int score) {
        return Math.max(0, Math.min(100, score));
    }

    // Drops entries whose last update is 30 days old or more.
    public final void expire(long now) {
        Iterator<Map.Entry<DecodeKey, DecodeStats>> it = this.entries.entrySet().iterator();
        while (it.hasNext()) {
            long updated = it.next().getValue().updatedAtMs;
            if (now >= updated && now - updated >= TTL_MS) it.remove();
        }
    }

    // Keeps room for one more entry by dropping the least recently updated ones.
    public final void prune(long now) {
        while (this.entries.size() >= MAX_ENTRIES) {
            DecodeKey oldest = null;
            long oldestAt = Long.MAX_VALUE;
            for (Map.Entry<DecodeKey, DecodeStats> entry : new ArrayList<>(this.entries.entrySet())) {
                if (entry.getValue().updatedAtMs < oldestAt) {
                    oldestAt = entry.getValue().updatedAtMs;
                    oldest = entry.getKey();
                }
            }
            this.entries.remove(oldest);
        }
    }

    public final CommitResult commit(DecodeStats stats) {
        this.entries.put(new DecodeKey(stats.spec, stats.kind), stats);
        return new CommitResult(true, stats);
    }
}
