/*
 * Keeps one of three persisted tables in memory (decoder runtime rows, per-endpoint rebuffer rows
 * or media profile rows), chosen by which constructor built the instance, and stores each in Prefs
 * as line-based text under its own key. register and policyFor first call load, which reads and
 * parses the stored text once per instance. prune then drops invalid, future-dated and expired
 * rows, trimToLimit evicts rows down to the mode's size cap, and persist writes the whole table
 * back. Each table's text is a header line followed by one '|'-separated row per entry, and each
 * encode method must match its parse method on field order and field count. register folds a new
 * observation into an endpoint's previous rebuffer row through ScheduleMath, and policyFor reports
 * that saved row or defaults.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class RuntimeStore {

    /**
     * Prefs keys, one per mode; load and persist pick the key by mode, so if a key changes, the
     * old text is no longer read and the table starts empty.
     */
    private static final String DECODER_STORE_KEY = "perf_exo_decoder_runtime_v1";
    private static final String REBUFFER_STORE_KEY = "perf_exo_rebuffer_learning_v1";
    private static final String PROFILE_STORE_KEY = "perf_ijk_runtime_profile_v1";
    /**
     * Must be the first line of the stored text, compared after trimming; any other first line
     * makes load treat the text as unreadable and remove it. Every row also carries STORE_VERSION
     * in field 0, and decoder rows with another version are rejected.
     */
    private static final String STORE_HEADER = "store-version=1";
    private static final int STORE_VERSION = 1;
    /**
     * Height handed to ScheduleMath when an endpoint has no saved row, and the height policyFor
     * reports for unknown endpoints.
     */
    private static final int RUNTIME_MODE = 3000;
    /**
     * Size caps enforced by trimToLimit: 64 decoder rows, 32 rebuffer rows and 64 profile rows.
     */
    private static final int MAX_ENTRIES = 64;
    private static final int MAX_FLAGGED_ROWS = 32;
    private static final int MAX_PROFILE_ENTRIES = 64;
    /**
     * Rows stamped more than 300000 ms (5 minutes) after now are treated as future-dated by prune.
     * The TTLs below are 30 days for decoder and profile rows and 14 days for rebuffer rows.
     */
    private static final long STORE_CLOCK_SKEW_MS = 300000L;
    private static final long DECODER_TTL_MS = 2592000000L;
    private static final long FLAGGED_TTL_MS = 1209600000L;
    private static final long PROFILE_TTL_MS = 2592000000L;

    // 0 = decoder runtime, 1 = rebuffer learning, 2 = ijk runtime profile
    public final int mode;

    /**
     * Builds the write order for decoder rows. It sorts by exit reason in descending enum order,
     * then by newest updatedAt first, then by ascending hits. On reload this becomes the
     * LinkedHashMap insertion order, which decides ties in trimToLimit.
     */
    private static ArrayList<DecoderEntry> oldestDecoderEntries(Collection<DecoderEntry> entries) {
        ArrayList<DecoderEntry> out = new ArrayList<>();
        entries.forEach(out::add);
        out.sort(Comparator.comparing((DecoderEntry entry) -> entry.reason).reversed()
                .thenComparing((DecoderEntry entry) -> entry.updatedAt, Comparator.reverseOrder())
                .thenComparing((DecoderEntry entry) -> entry.hits));
        return out;
    }

    /**
     * Orders rebuffer rows for writing: newest scoringDelayNanos first, then by ascending risk
     * level, height, subLimit and offset.
     */
    private static ArrayList<StreamSpec> oldestFlaggedRows(Collection<StreamSpec> entries) {
        ArrayList<StreamSpec> out = new ArrayList<>();
        entries.forEach(out::add);
        out.sort(Comparator.comparingLong((StreamSpec entry) -> entry.scoringDelayNanos).reversed()
                .thenComparing((StreamSpec entry) -> entry.compilerBorder)
                .thenComparing((StreamSpec entry) -> entry.height)
                .thenComparing((StreamSpec entry) -> entry.subLimit)
                .thenComparing((StreamSpec entry) -> entry.offset));
        return out;
    }

    /**
     * Orders profile rows for writing: most failures first, then newest timestamp, then fewest
     * retries and fewest frames.
     */
    private static ArrayList<TimestampedItem> oldestProfileEntries(Collection<TimestampedItem> entries) {
        ArrayList<TimestampedItem> out = new ArrayList<>();
        entries.forEach(out::add);
        out.sort(Comparator.comparingInt((TimestampedItem entry) -> entry.failures).reversed()
                .thenComparing((TimestampedItem entry) -> entry.timestamp, Comparator.reverseOrder())
                .thenComparing((TimestampedItem entry) -> entry.retries)
                .thenComparing((TimestampedItem entry) -> entry.frames));
        return out;
    }

    /**
     * Raw map whose key and value types depend on mode; each method casts according to mode. Keys
     * are unique, so a written table never holds duplicate rows.
     */
    public final LinkedHashMap entries;
    /**
     * Set once the stored text has been read, so later calls skip Prefs; it is set before parsing,
     * so a failed read is not retried.
     */
    public boolean loaded;

    /**
     * Selects mode 1, a table of StreamSpec rows keyed by ServerEndpoint. The byte parameter only
     * selects this overload.
     */
    public RuntimeStore(Options opts, byte ignored) {
        this.mode = 1;
        this.entries = new LinkedHashMap<ServerEndpoint, StreamSpec>();
    }

    /**
     * Selects mode 0, a table of DecoderEntry rows keyed by DecoderKey.
     */
    public RuntimeStore(Options opts) {
        this.mode = 0;
        this.entries = new LinkedHashMap<DecoderKey, DecoderEntry>();
    }

    /**
     * Selects mode 2, a table of TimestampedItem rows keyed by ProfileKey built from media and
     * endpoint.
     */
    public RuntimeStore(RowBuffer ignored) {
        this.mode = 2;
        this.entries = new LinkedHashMap<ProfileKey, TimestampedItem>();
    }

    /**
     * Records one rebuffer observation for an endpoint and returns the new row. A null or
     * unreachable endpoint, or a requestTime of zero or less, is rejected without touching
     * storage.
     */
    public synchronized RegisterResult register(ServerEndpoint parent, int direction, long gap, long start, long end, long size, long requestTime) {
        if (parent == null || !parent.isReachable() || requestTime <= 0L) {
            return new RegisterResult(false, null);
        }
        load(requestTime);
        // Pruning before the lookup keeps an expired row from seeding the new schedule.
        prune(requestTime);
        StreamSpec old = (StreamSpec) entries.get(parent);
        // The previous row's height and offset feed the schedule; a first observation starts from
        // RUNTIME_MODE and offset 0.
        ScheduleChoice chosen = ScheduleMath.computeSchedule(old == null ? RUNTIME_MODE : old.height,
                old == null ? 0 : old.offset,
                direction,
                gap,
                start,
                end,
                size);
        // subLimit counts observations: 1 for a new endpoint, then 2, 3 and so on, capped at
        // Integer.MAX_VALUE.
        int count = old == null ? 1 : incrementCapped(old.subLimit);
        // Fields map as chosen.mode to height, chosen.flag to offset, count to subLimit, a risk
        // level derived from chosen.mode, and requestTime to scoringDelayNanos. prune and
        // trimToLimit use that last field as the row's timestamp.
        StreamSpec next = new StreamSpec(STORE_VERSION, parent, chosen.mode, chosen.flag, count,
                RiskLevel.fromScore(chosen.mode), requestTime);
        entries.put(parent, next);
        // Inserting a new endpoint can push the table past 32 rows, so the row with the smallest
        // timestamp is evicted before writing.
        trimToLimit();
        persist();
        return new RegisterResult(true, next);
    }

    /**
     * Returns the saved schedule for an endpoint, or a not-found policy with RUNTIME_MODE, zero
     * offset, zero count and GUARDED risk for invalid input or an unknown endpoint.
     */
    public synchronized RebufferPolicy policyFor(ServerEndpoint parent, long now) {
        if (parent == null || !parent.isReachable() || now <= 0L) {
            return new RebufferPolicy(false, RUNTIME_MODE, 0, 0, RiskLevel.GUARDED);
        }
        load(now);
        // Storage is rewritten only when pruning actually removed something.
        if (prune(now)) persist();
        StreamSpec saved = (StreamSpec) entries.get(parent);
        if (saved == null) {
            return new RebufferPolicy(false, RUNTIME_MODE, 0, 0, RiskLevel.GUARDED);
        }
        return new RebufferPolicy(true, saved.height, saved.offset, saved.subLimit, saved.compilerBorder);
    }

    /**
     * Inserts or replaces a profile row under its media and endpoint key, trims to the cap and
     * writes the table back. The item's timestamp is stored as given.
     */
    public PutResult put(TimestampedItem item) {
        ProfileKey key = new ProfileKey(item.media, item.endpoint);
        entries.put(key, item);
        trimToLimit();
        persist();
        return new PutResult(true, item);
    }

    public final void load(long now) {
        if (loaded) return;
        // Setting the flag first makes the nested prune and persist calls below run against the
        // loaded table without re-entering the read.
        loaded = true;
        if (mode == 0) {
            String secured = "";
            try {
                secured = Prefs.getString(DECODER_STORE_KEY, "");
            } catch (Throwable t) {}
            StoreLoad loadResult = parseEntries(secured);
            // A header mismatch returns ok=false. The table then stays empty and the stored key is
            // removed, so the next save starts fresh. Blank text is ok and leaves storage alone.
            if (!loadResult.ok) {
                entries.clear();
                try {
                    Prefs.remove(DECODER_STORE_KEY);
                } catch (Throwable t) {}
                return;
            }
            entries.putAll(loadResult.entries);
            // Storage is rewritten when parsing dropped bad or duplicate rows, or when prune
            // removed or trimmed something. prune always trims as well as expiring rows.
            if (loadResult.dirty || prune(now)) {
                persist();
            }
            return;
        }
        if (mode == 1) {
            String secured = "";
            try {
                secured = Prefs.getString(REBUFFER_STORE_KEY, "");
            } catch (Throwable t) {}
            RebufferLoad loadResult = parseRebufferEntries(secured);
            if (!loadResult.ok) {
                entries.clear();
                try {
                    Prefs.remove(REBUFFER_STORE_KEY);
                } catch (Throwable t) {}
                return;
            }
            entries.putAll(loadResult.entries);
            if (loadResult.dirty || prune(now)) {
                persist();
            }
            return;
        }
        String secured = "";
        try {
            secured = Prefs.getString(PROFILE_STORE_KEY, "");
        } catch (Throwable t) {}
        ProfileLoad loadResult = parseProfileEntries(secured);
        if (!loadResult.ok) {
            entries.clear();
            try {
                Prefs.remove(PROFILE_STORE_KEY);
            } catch (Throwable t) {}
            return;
        }
        entries.putAll(loadResult.entries);
        if (loadResult.dirty || prune(now)) {
            persist();
        }
    }

    /**
     * Removes rows that fail validation, lie more than the clock-skew margin in the future, or
     * have reached their TTL, then trims to the cap. It returns whether anything changed. A now of
     * zero or less changes nothing.
     */
    public final boolean prune(long now) {
        if (mode == 0) {
            if (now <= 0L) return false;
            boolean changed = false;
            Iterator<DecoderEntry> it = entries.values().iterator();
            while (it.hasNext()) {
                DecoderEntry item = it.next();
                long updatedAt = item.updatedAt;
                boolean invalid = !(item.version == STORE_VERSION && isUsableDecoderKey(item.key, updatedAt));
                // addCappedLong keeps now + skew from overflowing; a row stamped up to 5 minutes
                // ahead of now survives.
                boolean tooFar = updatedAt > addCappedLong(now, STORE_CLOCK_SKEW_MS);
                // Age counts only when now is not before updatedAt. For example, with now =
                // 3,000,000,000,000 and updatedAt = 407,999,999,999, the age is 2,592,000,000,001
                // ms, which is at least the 30-day TTL, so the row is removed.
                boolean old = now >= updatedAt && now - updatedAt >= DECODER_TTL_MS;
                if (invalid || tooFar || old) {
                    it.remove();
                    changed = true;
                }
            }
            // trimToLimit is the left operand, so it runs even when expiry already changed the
            // table.
            return trimToLimit() || changed;
        }
        if (mode == 1) {
            if (now <= 0L) return false;
            boolean changed = false;
            Iterator<StreamSpec> it = entries.values().iterator();
            while (it.hasNext()) {
                StreamSpec item = it.next();
                // Rebuffer rows use scoringDelayNanos as their timestamp; register fills it with
                // the request time.
                long updatedAt = item.scoringDelayNanos;
                boolean invalid = !item.isActive();
                // Same capped now + skew as addCappedLong, written inline; with now > 0 the
                // results match.
                boolean tooFar = updatedAt > (now > Long.MAX_VALUE - STORE_CLOCK_SKEW_MS ? Long.MAX_VALUE : now + STORE_CLOCK_SKEW_MS);
                boolean old = now >= updatedAt && now - updatedAt >= FLAGGED_TTL_MS;
                if (invalid || tooFar || old) {
                    it.remove();
                    changed = true;
                }
            }
            return trimToLimit() || changed;
        }
        if (now <= 0L) return false;
        boolean changed = false;
        Iterator<TimestampedItem> it = entries.values().iterator();
        while (it.hasNext()) {
            TimestampedItem item = it.next();
            boolean invalid = !item.isValid();
            long ts = item.timestamp;
            // Profile rows expire by their timestamp field after 30 days.
            boolean tooFar = ts > addCappedLongAlt(now, STORE_CLOCK_SKEW_MS);
            boolean old = now >= ts && now - ts >= PROFILE_TTL_MS;
            if (invalid || tooFar || old) {
                it.remove();
                changed = true;
            }
        }
        return trimToLimit() || changed;
    }

    /**
     * True when the string has at least one non-whitespace code point; null, empty and
     * whitespace-only strings give false. Stepping by charCount keeps surrogate pairs together.
     */
    private static boolean hasMeaningfulContent(String raw) {
        if (raw == null) return false;
        int length = raw.length();
        int codePoint;
        for (int i = 0; i < length; i += Character.charCount(codePoint)) {
            codePoint = raw.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) return true;
        }
        return false;
    }

    private StoreLoad parseEntries(String raw) {
        // Nothing stored counts as a valid empty table that needs no rewrite.
        if (!hasMeaningfulContent(raw)) return new StoreLoad(Collections.emptyMap(), true, false);
        String[] lines = raw.split("\\r?\\n");
        // The header line is checked after trimming, so trailing spaces or a CR before the newline
        // are tolerated.
        if (lines.length == 0 || !STORE_HEADER.equals(lines[0].trim())) {
            return new StoreLoad(Collections.emptyMap(), false, false);
        }
        LinkedHashMap<DecoderKey, DecoderEntry> out = new LinkedHashMap<>();
        boolean dirty = false;
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            DecoderEntry item = parseEntry(line);
            // An unparsable row is dropped and marks the table dirty, so load rewrites storage
            // without it.
            if (item == null) dirty = true;
            else {
                DecoderKey key = item.key;
                DecoderEntry old = out.get(key);
                // Duplicate keys keep the row with the larger updatedAt, and the first row wins
                // ties. For example, rows stamped 100 and then 90 keep 100. Any duplicate marks
                // the table dirty.
                if (old == null || item.updatedAt > old.updatedAt) out.put(key, item);
                if (old != null) dirty = true;
            }
        }
        return new StoreLoad(out, true, dirty);
    }

    /**
     * Parses one row laid out as encodeDecoderEntries writes it: field 0 is the version, fields 1
     * to 16 are the key, fields 17 to 25 are counters and times, field 26 is the exit reason and
     * field 27 is updatedAt. Any parse or enum error yields null.
     */
    private DecoderEntry parseEntry(String line) {
        try {
            // The -1 limit keeps trailing empty fields, so a row with an empty last field still
            // counts 28 fields.
            String[] p = line.split("\\|", -1);
            if (p.length != 28) return null;
            DecoderKey decoderKey = new DecoderKey(p[1], p[2], p[3], p[4], Integer.parseInt(p[5]), Integer.parseInt(p[6]),
                    Integer.parseInt(p[7]), Integer.parseInt(p[8]), Integer.parseInt(p[9]), Integer.parseInt(p[10]),
                    Integer.parseInt(p[11]), Integer.parseInt(p[12]), parseBoolean(p[13]), parseBoolean(p[14]),
                    RendererKind.valueOf(p[15]), parseBoolean(p[16]));
            DecoderEntry item = new DecoderEntry(Integer.parseInt(p[0]), decoderKey, Integer.parseInt(p[17]),
                    Integer.parseInt(p[18]), Integer.parseInt(p[19]), Integer.parseInt(p[20]), Long.parseLong(p[21]),
                    Long.parseLong(p[22]), Integer.parseInt(p[23]), Integer.parseInt(p[24]), Integer.parseInt(p[25]),
                    ExitReason.valueOf(p[26]), Long.parseLong(p[27]));
            // Rows that parse but have another version, an unusable key or a non-positive
            // updatedAt are dropped like malformed ones.
            return item.version == STORE_VERSION && isUsableDecoderKey(item.key, item.updatedAt) ? item : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private RebufferLoad parseRebufferEntries(String raw) {
        if (!hasMeaningfulContent(raw)) return new RebufferLoad(Collections.emptyMap(), true, false);
        String[] lines = raw.split("\\r?\\n");
        if (lines.length == 0 || !STORE_HEADER.equals(lines[0].trim())) {
            return new RebufferLoad(Collections.emptyMap(), false, false);
        }
        LinkedHashMap<ServerEndpoint, StreamSpec> out = new LinkedHashMap<>();
        boolean dirty = false;
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            StreamSpec item = parseRebufferEntry(line);
            if (item == null) dirty = true;
            else {
                ServerEndpoint key = item.parent;
                StreamSpec old = out.get(key);
                // Duplicate endpoints keep the row with the larger timestamp; ties keep the first
                // one.
                if (old == null || item.scoringDelayNanos > old.scoringDelayNanos) out.put(key, item);
                if (old != null) dirty = true;
            }
        }
        return new RebufferLoad(out, true, dirty);
    }

    /**
     * Parses one 10-field rebuffer row in the order encodeRebufferEntries writes it. Fields 1 to 4
     * rebuild the endpoint, and fields 5 to 9 hold height, offset, subLimit, risk level and
     * timestamp.
     */
    private StreamSpec parseRebufferEntry(String line) {
        try {
            String[] p = line.split("\\|", -1);
            if (p.length != 10) return null;
            ServerEndpoint endpoint = new ServerEndpoint(p[1], AddressScope.valueOf(p[2]), ContainerType.valueOf(p[3]),
                    Level2.valueOf(p[4]));
            StreamSpec item = new StreamSpec(Integer.parseInt(p[0]), endpoint, Integer.parseInt(p[5]),
                    Integer.parseInt(p[6]), Integer.parseInt(p[7]), RiskLevel.valueOf(p[8]), Long.parseLong(p[9]));
            // Rows that fail isActive are dropped, the same check prune applies.
            return item.isActive() ? item : null;
        } catch (Throwable t) {
            return null;
        }
    }

    private ProfileLoad parseProfileEntries(String raw) {
        if (!hasMeaningfulContent(raw)) return new ProfileLoad(Collections.emptyMap(), true, false);
        String[] lines = raw.split("\\r?\\n");
        if (lines.length == 0 || !STORE_HEADER.equals(lines[0].trim())) {
            return new ProfileLoad(Collections.emptyMap(), false, false);
        }
        LinkedHashMap<ProfileKey, TimestampedItem> out = new LinkedHashMap<>();
        boolean dirty = false;
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.isEmpty()) continue;
            TimestampedItem item = parseProfileEntry(line);
            if (item == null) dirty = true;
            else {
                // The key is rebuilt exactly as put builds it, so stored rows and newly put rows
                // collide on the same entries.
                ProfileKey key = new ProfileKey(item.media, item.endpoint);
                TimestampedItem old = out.get(key);
                if (old == null || item.timestamp > old.timestamp) out.put(key, item);
                if (old != null) dirty = true;
            }
        }
        return new ProfileLoad(out, true, dirty);
    }

    /**
     * Parses one 32-field profile row in the order encodeProfileEntries writes it. Fields 1 to 17
     * rebuild the MediaSpec, and fields 18 to 31 hold the endpoint scope, counters, times, outcome
     * and timestamp.
     */
    private TimestampedItem parseProfileEntry(String line) {
        try {
            String[] p = line.split("\\|", -1);
            if (p.length != 32) return null;
            // The audio flag accepts only "1" or "0"; anything else throws, and the catch below
            // turns the row into null.
            String audioFlag = p[15];
            boolean hasAudio;
            if ("1".equals(audioFlag)) {
                hasAudio = true;
            } else {
                if (!"0".equals(audioFlag)) {
                    throw new IllegalArgumentException("invalid boolean");
                }
                hasAudio = false;
            }
            MediaSpec media = new MediaSpec(p[1], ContainerType.valueOf(p[2]), StateKind.valueOf(p[3]), p[4], p[5],
                    Integer.parseInt(p[6]), Integer.parseInt(p[7]), Integer.parseInt(p[8]), Integer.parseInt(p[9]),
                    Integer.parseInt(p[10]), FormatType.valueOf(p[11]), Integer.parseInt(p[12]),
                    Integer.parseInt(p[13]), Integer.parseInt(p[14]), hasAudio, Integer.parseInt(p[16]),
                    QualityType.valueOf(p[17]));
            TimestampedItem item = new TimestampedItem(Integer.parseInt(p[0]), media, AddressScope.valueOf(p[18]),
                    Integer.parseInt(p[19]), Integer.parseInt(p[20]), Integer.parseInt(p[21]), Integer.parseInt(p[22]),
                    Long.parseLong(p[23]), Integer.parseInt(p[24]), Integer.parseInt(p[25]), Long.parseLong(p[26]),
                    Long.parseLong(p[27]), Integer.parseInt(p[28]), Integer.parseInt(p[29]),
                    SessionOutcome.valueOf(p[30]), Long.parseLong(p[31]));
            // Rows failing isValid are dropped, matching prune's check.
            return item.isValid() ? item : null;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Evicts one row at a time until the table fits the mode's cap. Each pass rescans the table
     * for its victim, and ties go to the earliest row in insertion order. It returns whether
     * anything was removed.
     */
    public final boolean trimToLimit() {
        if (mode == 0) {
            boolean changed = false;
            while (entries.size() > MAX_ENTRIES) {
                DecoderKey removeKey = null;
                DecoderEntry oldestItem = null;
                for (DecoderEntry item : (Collection<DecoderEntry>) entries.values()) {
                    // invalid entries go first, then the oldest
                    if (oldestItem == null || oldestItem.isValid() && !item.isValid()
                            || oldestItem.isValid() == item.isValid() && item.updatedAt < oldestItem.updatedAt) {
                        removeKey = item.key;
                        oldestItem = item;
                    }
                }
                // This guard only ends the loop if the scan found no candidate.
                if (removeKey == null) break;
                entries.remove(removeKey);
                changed = true;
            }
            return changed;
        }
        if (mode == 1) {
            boolean changed = false;
            while (entries.size() > MAX_FLAGGED_ROWS) {
                ServerEndpoint removeKey = null;
                long oldest = Long.MAX_VALUE;
                for (StreamSpec item : (Collection<StreamSpec>) entries.values()) {
                    // The strict comparison with a Long.MAX_VALUE start means that if every row is
                    // stamped Long.MAX_VALUE, no key is found and the loop stops above the cap.
                    if (item.scoringDelayNanos < oldest) {
                        oldest = item.scoringDelayNanos;
                        removeKey = item.parent;
                    }
                }
                if (removeKey == null) break;
                entries.remove(removeKey);
                changed = true;
            }
            return changed;
        }
        boolean changed = false;
        while (entries.size() > MAX_PROFILE_ENTRIES) {
            ProfileKey removeKey = null;
            TimestampedItem oldestItem = null;
            for (Map.Entry<ProfileKey, TimestampedItem> candidate : (Set<Map.Entry<ProfileKey, TimestampedItem>>) entries.entrySet()) {
                TimestampedItem item = candidate.getValue();
                // Profile rows with the lowest priorityOf go first, and the oldest timestamp
                // breaks ties. For example, a row with 0 retries and 0 failures (priority 0) is
                // evicted before a row with 3 retries (priority 2), whatever their ages.
                if (oldestItem == null || priorityOf(item) < priorityOf(oldestItem) || priorityOf(item) == priorityOf(oldestItem) && item.timestamp < oldestItem.timestamp) {
                    oldestItem = item;
                    removeKey = candidate.getKey();
                }
            }
            if (removeKey == null) break;
            entries.remove(removeKey);
            changed = true;
        }
        return changed;
    }

    /**
     * Ranks profile rows for keeping. Two or more retries give 2, failures with no retries give 1,
     * and anything else gives 0. For example, retries=1 with failures=5 gives 0.
     */
    public static int priorityOf(TimestampedItem item) {
        if (item.retries >= 2) return 2;
        if (item.failures > 0 && item.retries == 0) return 1;
        return 0;
    }

    /**
     * Writes the header, then one line per row in the order built by oldestDecoderEntries, with
     * booleans as 1 or 0 and enums by name. String fields must not contain '|' or line breaks, or
     * the row will not split into 28 fields on load and is dropped.
     */
    public static String encodeDecoderEntries(Collection<DecoderEntry> values) {
        ArrayList<DecoderEntry> list = oldestDecoderEntries(values);
        StringBuilder sb = new StringBuilder();
        sb.append(STORE_HEADER);
        for (DecoderEntry item : list) {
            DecoderKey key = item.key;
            sb.append('\n')
                    .append(item.version).append('|')
                    .append(key.family).append('|')
                    .append(key.codec).append('|')
                    .append(key.profile).append('|')
                    .append(key.device).append('|')
                    .append(key.sdkInt).append('|')
                    .append(key.cpuCores).append('|')
                    .append(key.ramMb).append('|')
                    .append(key.width).append('|')
                    .append(key.height).append('|')
                    .append(key.bitrate).append('|')
                    .append(key.fps).append('|')
                    .append(key.level).append('|')
                    .append(key.hwAccelerated ? 1 : 0).append('|')
                    .append(key.secure ? 1 : 0).append('|')
                    .append(key.renderer.name()).append('|')
                    .append(key.lowLatency ? 1 : 0).append('|')
                    .append(item.hits).append('|')
                    .append(item.misses).append('|')
                    .append(item.stalls).append('|')
                    .append(item.rebuffers).append('|')
                    .append(item.startMs).append('|')
                    .append(item.endMs).append('|')
                    .append(item.minBitrate).append('|')
                    .append(item.maxBitrate).append('|')
                    .append(item.samples).append('|')
                    .append(item.reason.name()).append('|')
                    .append(item.updatedAt);
        }
        return sb.toString();
    }

    /**
     * Strict boolean for stored rows: only "1" and "0" are accepted, and any other value is passed
     * to Checks.fail.
     */
    public static boolean parseBoolean(String raw) {
        if ("1".equals(raw)) return true;
        if ("0".equals(raw)) return false;
        Checks.fail("invalid boolean");
        return false;
    }

    /**
     * Adds without overflow and clamps negative inputs to zero. For example, addCapped(-5, 3)
     * gives 3, addCapped(Integer.MAX_VALUE - 1, 5) gives Integer.MAX_VALUE, and a non-positive add
     * returns max(0, value).
     */
    public static int addCapped(int value, int add) {
        if (add <= 0) return Math.max(0, value);
        if (value > Integer.MAX_VALUE - add) return Integer.MAX_VALUE;
        return Math.max(0, value) + add;
    }

    /**
     * Long form of addCapped; prune uses it to compute now plus the clock-skew margin without
     * overflow.
     */
    public static long addCappedLong(long value, long add) {
        if (add <= 0L) return Math.max(0L, value);
        if (value > Long.MAX_VALUE - add) return Long.MAX_VALUE;
        return Math.max(0L, value) + add;
    }

    /**
     * Same arithmetic as addCappedLong; prune uses it for profile rows.
     */
    public static long addCappedLongAlt(long value, long add) {
        if (add <= 0L) return Math.max(0L, value);
        if (value > Long.MAX_VALUE - add) return Long.MAX_VALUE;
        return Math.max(0L, value) + add;
    }

    /**
     * Treats negatives as unknown. For example, maxKnown(-1, 5) gives 5, maxKnown(7, -1) gives 7
     * and maxKnown(4, 9) gives 9.
     */
    public static long maxKnown(long current, long value) {
        if (value < 0L) return current;
        if (current < 0L) return value;
        return Math.max(current, value);
    }

    /**
     * Increments with a ceiling at Integer.MAX_VALUE, and any negative value becomes 1.
     */
    public static int incrementCapped(int value) {
        if (value >= Integer.MAX_VALUE) return Integer.MAX_VALUE;
        return Math.max(0, value) + 1;
    }

    public static int incrementCappedAlt(int value) {
        if (value >= Integer.MAX_VALUE) return Integer.MAX_VALUE;
        return Math.max(0, value) + 1;
    }

    /**
     * A decoder row is usable only with a non-null, valid key and a positive update time.
     */
    public static boolean isUsableDecoderKey(DecoderKey key, long updatedAt) {
        return key != null && key.isValid() && updatedAt > 0L;
    }

    /**
     * A profile key is usable only with valid media, a non-null endpoint scope and a positive
     * creation time.
     */
    public static boolean isUsableMediaKey(MediaSpec media, AddressScope endpoint, long create) {
        return media != null && media.isValid() && endpoint != null && create > 0L;
    }

    /**
     * Writes the header and one 10-field line per rebuffer row in the order built by
     * oldestFlaggedRows. Field order must match parseRebufferEntry.
     */
    public static String encodeRebufferEntries(Collection<StreamSpec> values) {
        ArrayList<StreamSpec> list = oldestFlaggedRows(values);
        StringBuilder sb = new StringBuilder();
        sb.append(STORE_HEADER);
        for (StreamSpec item : list) {
            ServerEndpoint endpoint = item.parent;
            sb.append('\n')
                    .append(item.type).append('|')
                    .append(endpoint.address).append('|')
                    .append(endpoint.scope.name()).append('|')
                    .append(endpoint.kind.name()).append('|')
                    .append(endpoint.protocol.name()).append('|')
                    .append(item.height).append('|')
                    .append(item.offset).append('|')
                    .append(item.subLimit).append('|')
                    .append(item.compilerBorder.name()).append('|')
                    .append(item.scoringDelayNanos);
        }
        return sb.toString();
    }

    /**
     * Writes the header and one 32-field line per profile row in the order built by
     * oldestProfileEntries, with hasAudio as 1 or 0. Field order must match parseProfileEntry.
     */
    public static String encodeProfileEntries(Collection<TimestampedItem> values) {
        ArrayList<TimestampedItem> list = oldestProfileEntries(values);
        StringBuilder sb = new StringBuilder();
        sb.append(STORE_HEADER);
        for (TimestampedItem item : list) {
            MediaSpec media = item.media;
            sb.append('\n')
                    .append(item.id).append('|')
                    .append(media.title).append('|')
                    .append(media.kind.name()).append('|')
                    .append(media.state.name()).append('|')
                    .append(media.url).append('|')
                    .append(media.token).append('|')
                    .append(media.width).append('|')
                    .append(media.height).append('|')
                    .append(media.bitrate).append('|')
                    .append(media.sampleRate).append('|')
                    .append(media.channels).append('|')
                    .append(media.format.name()).append('|')
                    .append(media.duration).append('|')
                    .append(media.start).append('|')
                    .append(media.end).append('|')
                    .append(media.hasAudio ? 1 : 0).append('|')
                    .append(media.order).append('|')
                    .append(media.quality.name()).append('|')
                    .append(item.endpoint.name()).append('|')
                    .append(item.sessions).append('|')
                    .append(item.failures).append('|')
                    .append(item.stalls).append('|')
                    .append(item.retries).append('|')
                    .append(item.durationMs).append('|')
                    .append(item.frames).append('|')
                    .append(item.dropped).append('|')
                    .append(item.rebufferMs).append('|')
                    .append(item.startedAt).append('|')
                    .append(item.peakBitrate).append('|')
                    .append(item.lowBitrate).append('|')
                    .append(item.reason.name()).append('|')
                    .append(item.timestamp);
        }
        return sb.toString();
    }

    // storage failures are ignored; the in-memory entries stay authoritative
    public final void persist() {
        // An empty table removes the key instead of writing a header-only text. load reads the
        // missing key as blank, a valid empty table, so the round trip stays consistent.
        if (mode == 0) {
            try {
                if (entries.isEmpty()) Prefs.remove(DECODER_STORE_KEY);
                else Prefs.putString(encodeDecoderEntries(entries.values()), DECODER_STORE_KEY);
            } catch (Throwable t) {}
            return;
        }
        if (mode == 1) {
            try {
                if (entries.isEmpty()) Prefs.remove(REBUFFER_STORE_KEY);
                else Prefs.putString(encodeRebufferEntries(entries.values()), REBUFFER_STORE_KEY);
            } catch (Throwable t) {}
            return;
        }
        try {
            if (entries.isEmpty()) Prefs.remove(PROFILE_STORE_KEY);
            else Prefs.putString(encodeProfileEntries(entries.values()), PROFILE_STORE_KEY);
        } catch (Throwable t) {}
    }

}
