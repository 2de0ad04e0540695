package unnamed;

import android.os.SystemClock;

import com.github.catvod.crawler.SpiderDebug;

import java.util.EnumMap;
import java.util.Locale;

/**
 * The trace of one playback: its id, and the time each milestone was first reached. Lines go to
 * the debug log, prefixed with the playback's id, only while the debug log is on.
 */
public final class PlaybackLog {
    public final String id;
    public final long startMs;
    public final EnumMap<PlaybackEvent, Long> marks = new EnumMap<>(PlaybackEvent.class);

    public PlaybackLog(String id) {
        this.id = id == null || id.isEmpty() ? "none" : id;
        this.startMs = SystemClock.elapsedRealtime();
    }

    public String id() {
        return id;
    }

    public String sessionId() {
        return id;
    }

    public String tag() {
        return id;
    }

    public synchronized boolean hasMarked(PlaybackEvent event) {
        return marks.containsKey(event);
    }

    public boolean has(PlaybackEvent event) {
        return hasMarked(event);
    }

    // Only the first mark of a milestone counts; it is logged with the time since the start.
    public void mark(PlaybackEvent event, String detail) {
        long elapsed = SystemClock.elapsedRealtime() - startMs;
        synchronized (this) {
            if (marks.containsKey(event)) return;
            marks.put(event, elapsed);
        }
        log("playback", id, "mark=%s at=%dms %s", event.name().toLowerCase(Locale.ROOT), elapsed, detail == null ? "" : detail);
    }

    public static void log(String tag, String id, String format, Object... args) {
        if (!SpiderDebug.isEnabled()) return;
        Object[] all = new Object[(args == null ? 0 : args.length) + 1];
        all[0] = id;
        if (args != null) System.arraycopy(args, 0, all, 1, args.length);
        SpiderDebug.log(tag, "[%s] " + format, all);
    }

    public static void write(String tag, String id, String format, Object... args) {
        log(tag, id, format, args);
    }

    public static void warn(String tag, String id, String format, Object... args) {
        log(tag, id, "warn " + format, args);
    }

    // A player or mode name for the log: trimmed, lower case, at most 32 characters; blank is "none".
    public static String normalizeName(String name) {
        if (name == null || name.trim().isEmpty()) return "none";
        String trimmed = name.trim().toLowerCase(Locale.ROOT);
        return trimmed.length() > 32 ? trimmed.substring(0, 32) : trimmed;
    }
}
