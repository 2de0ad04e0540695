package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Preload settings of each player (keys "perf_exo_", "perf_ijk_", "perf_mpv_" + name), their
 * choices and clamps, the version label, the LUT preset cache and the hosts the proxy skips.
 */
public final class NameFormatter {
    // Seconds to preload ahead; 0 preloads the whole video.
    public static final int[] preloadAheadOptions = {0, 30, 60, 120, 300, 600, 1800};
    // 1 pauses preloading off Wi-Fi, 2 always preloads.
    public static final int[] preloadPauseOptions = {1, 2};
    // The preload network modes in the order of the choice list: always, then off Wi-Fi.
    public static final int[] pauseModes = {2, 1};
    public static final int[] preloadSizes = {128, 256, 512, 1024, 2048, 4096, 8192, 16384, 32768};
    public static final Object presetLock = new Object();
    public static int presetGeneration;
    public static List presetCache = new ArrayList();

    private NameFormatter() {
    }

    private static String key(int player, String name) {
        return (player == 2 ? "perf_mpv_" : player == 1 ? "perf_ijk_" : "perf_exo_") + name;
    }

    public static int clamp(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static int clampValue(int value, int min, int max) {
        return clamp(value, min, max);
    }

    // "5.6.0-202609181556" reads "5.6.0 (2026-09-18)".
    public static String format(String version) {
        if (version == null) return "";
        int split = version.indexOf('-');
        if (split < 0 || version.length() < split + 9) return version;
        String stamp = version.substring(split + 1);
        return version.substring(0, split) + " (" + stamp.substring(0, 4) + "-" + stamp.substring(4, 6) + "-" + stamp.substring(6, 8) + ")";
    }

    public static boolean isPreloadEnabled(int player) {
        return Prefs.getBoolean(key(player, "preload"), false);
    }

    public static int getPreloadAhead(int player) {
        return Prefs.getInt(key(player, "preload_ahead"), 0);
    }

    public static int preloadAheadSeconds(int player) {
        return getPreloadAhead(player);
    }

    public static int toPreloadAhead(int seconds) {
        return Math.max(0, seconds);
    }

    public static int getPreloadPause(int player) {
        return Prefs.getInt(key(player, "preload_pause"), 2) != 2 ? 1 : 2;
    }

    public static int preloadPauseMode(int player) {
        return getPreloadPause(player);
    }

    public static int toPauseIndex(int player) {
        return getPreloadPause(player);
    }

    // 1 to 4 preload threads.
    public static int getPreloadThreads(int player) {
        return clamp(Prefs.getInt(key(player, "preload_threads"), 1), 1, 4);
    }

    public static int preloadThreads(int player) {
        return getPreloadThreads(player);
    }

    public static int threadIndexFor(int player) {
        return getPreloadThreads(player);
    }

    // 20 to 120 seconds per preload.
    public static int getPreloadTime(int player) {
        return clamp(Prefs.getInt(key(player, "preload_time"), 30), 20, 120);
    }

    public static int preloadTimeSeconds(int player) {
        return getPreloadTime(player);
    }

    // The colour LUT files of files/lut by name, each one a preset to pick.
    public static List<LutPreset> loadPresetList() {
        List<LutPreset> presets = new ArrayList<>();
        java.io.File[] files = new java.io.File(com.tornerix.android.tv.App.context.getFilesDir(), "lut").listFiles();
        if (files == null) return presets;
        java.util.Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        for (java.io.File file : files) if (file.isFile()) presets.add(new LutPreset(file.getName(), file.getName()));
        return presets;
    }

    // The nearest of the preload sizes.
    public static int normalizePreloadSize(int size) {
        int best = preloadSizes[0];
        for (int item : preloadSizes) if (Math.abs(size - item) < Math.abs(size - best)) best = item;
        return best;
    }

    // Hosts in "global_proxy_no_proxy" (and their subdomains) go direct.
    public static boolean isExcludedHost(String host) {
        if (host == null) return true;
        String value = host.toLowerCase();
        for (String item : Prefs.getString("global_proxy_no_proxy", "localhost,127.0.0.1,::1").split(",")) {
            String rule = item.trim().toLowerCase();
            if (rule.isEmpty()) continue;
            if (value.equals(rule) || value.endsWith("." + rule)) return true;
        }
        return false;
    }

    /**
     * A track's format waits for its DRM data when the init data names schemes but none of them
     * carries data yet (the keys come later with the fragments).
     */
    public static boolean shouldDeferFormat(androidx.media3.common.DrmInitData drmInitData) {
        if (drmInitData == null || drmInitData.schemeDataCount == 0) {
            return false;
        }
        for (int i = 0; i < drmInitData.schemeDataCount; i++) {
            if (drmInitData.get(i).hasData()) {
                return false;
            }
        }
        return true;
    }
}
