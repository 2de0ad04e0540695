package com.github.catvod.crawler;

import unnamed.Prefs;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Locale;

/**
 * Whether the debug log is on (the setting is kept under "debug_log"), and its latest lines,
 * which the local server shows at /debug/logs.
 */
public class DebugLogStore {
    // At most this many lines are kept; older ones are dropped first.
    private static final int MAX_LINES = 2000;
    private static final ArrayDeque<String> lines = new ArrayDeque<>();

    public static synchronized void append(String line) {
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.ROOT).format(new Date());
        lines.addLast(time + " " + line);
        while (lines.size() > MAX_LINES) lines.removeFirst();
    }

    // The kept lines, oldest first, one per line.
    public static synchronized String text() {
        return String.join("\n", lines);
    }

    public static boolean isEnabled() {
        return Prefs.getBoolean("debug_log", false);
    }

    public static void setEnabled(boolean enabled) {
        Prefs.putBoolean(enabled, "debug_log");
    }
}
