package com.github.catvod.crawler;

import android.util.Log;

import java.util.Locale;

/**
 * The debug log of spiders and the player: lines go to the system log under the tag
 * "SpiderDebug" and to the DebugLogStore while the debug log is on. Messages with arguments are
 * format strings.
 */
public class SpiderDebug {
    private static final String TAG = "SpiderDebug";

    public static boolean isEnabled() {
        return DebugLogStore.isEnabled();
    }

    public static void log(String tag, String msg) {
        if (isEnabled()) write("[" + tag + "] " + msg);
    }

    public static void log(String tag, String format, Object... args) {
        if (!isEnabled()) return;
        String msg;
        try {
            msg = String.format(Locale.ROOT, format, args);
        } catch (RuntimeException e) {
            msg = format;
        }
        write("[" + tag + "] " + msg);
    }

    public static void log(String tag, Throwable error) {
        if (isEnabled()) {
            Log.d(TAG, "[" + tag + "] " + error, error);
            DebugLogStore.append("[" + tag + "] " + Log.getStackTraceString(error));
        }
    }

    // A line goes to the system log and to the store behind /debug/logs.
    private static void write(String line) {
        Log.d(TAG, line);
        DebugLogStore.append(line);
    }
}
