package com.github.catvod.crawler;

import unnamed.Prefs;

/**
 * Whether the debug log is on; the setting is kept under "debug_log".
 */
public class DebugLogStore {
    public static boolean isEnabled() {
        return Prefs.getBoolean("debug_log", false);
    }

    public static void setEnabled(boolean enabled) {
        Prefs.putBoolean(enabled, "debug_log");
    }
}
