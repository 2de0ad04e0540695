package unnamed;

import com.github.catvod.crawler.SpiderDebug;

/**
 * The player performance settings. savePerfFlag stores one on/off option (key) the user picked;
 * option is its short name in the performance log.
 */
public final class FragmentHost {

    public static void savePerfFlag(String key, String option, Boolean value) {
        boolean enabled = value != null && value;
        Prefs.put(enabled, key);
        SpiderDebug.log("perf", "option %s=%s", option, enabled);
    }

    // The player the settings are for ("player"): 0 EXO, 1 IJK, 2 MPV.
    public static int player() {
        int type = Prefs.getInt("player", 0);
        return type == 1 || type == 2 ? type : 0;
    }

    // The per-player key of a setting, e.g. "perf_ijk_profile".
    public static String perfKey(int player, String name) {
        return (player == 2 ? "perf_mpv_" : player == 1 ? "perf_ijk_" : "perf_exo_") + name;
    }

    // Stores the profile of the current player once, so every screen reads the same one.
    public static void getInstance() {
        String key = perfKey(player(), "profile");
        if (!Prefs.getPreferences().contains(key)) Prefs.put(4, key);
    }

    // The profile of a player: 4 automatic (the default), 3 lightweight.
    public static int getStoredLevel(int player) {
        return Prefs.getInt(perfKey(player, "profile"), 4) == 3 ? 3 : 4;
    }

    // The options the user fixed by hand while the automatic profile runs.
    public static java.util.Set<String> overriddenOptions(int player) {
        java.util.TreeSet<String> options = new java.util.TreeSet<>();
        for (String option : Prefs.getString(perfKey(player, "overrides"), "").split(",")) {
            if (!option.isEmpty()) options.add(option);
        }
        return options;
    }

    // Marks an option of the current player as fixed by hand (or no longer), and tells the player.
    public static void markOption(String option, boolean fixed) {
        int player = player();
        java.util.Set<String> options = overriddenOptions(player);
        if (fixed) options.add(option);
        else options.remove(option);
        Prefs.put(String.join(",", options), perfKey(player, "overrides"));
        SpiderDebug.log("perf", "override %s=%s", option, fixed);
        apply();
    }

    public static void setOverride(String option, boolean fixed) {
        markOption(option, fixed);
    }

    // "自动", "自动 · 已改2项" or "轻量".
    public static String profileName() {
        int player = player();
        if (getStoredLevel(player) == 3) return DisplayUtil.getString(com.lanmo.android.lab.R.string.player_performance_lightweight);
        int count = overriddenOptions(player).size();
        String name = DisplayUtil.getString(com.lanmo.android.lab.R.string.player_performance_auto);
        return count == 0 ? name : name + " · 已改" + count + "项";
    }

    // The summary of the performance row of the player settings.
    public static String getCompatText() {
        return profileName();
    }

    // Tells the player that its performance settings changed, so it reads them again.
    public static void apply() {
        EventDispatcher.getDefault().post(new PlayerPerformanceEvent(EventType.PLAYER_PERFORMANCE));
    }

    public static void refresh() {
        apply();
    }

    // A change the player takes only when it is built again (render, tunnel).
    public static void reload() {
        apply();
    }

    // As a metadata decoder: decodes the metadata samples of one format (media3's decoder).
    public androidx.media3.extractor.metadata.MetadataDecoder metadataDecoder;

    public FragmentHost(androidx.media3.extractor.metadata.MetadataDecoder metadataDecoder) {
        this.metadataDecoder = metadataDecoder;
    }

    // The entries of one sample (its data from position 0 to the limit), or null if none decode.
    public MetadataEntry decode(DecoderInput input) {
        androidx.media3.extractor.metadata.MetadataInputBuffer buffer = new androidx.media3.extractor.metadata.MetadataInputBuffer();
        java.nio.ByteBuffer data = input.data.duplicate();
        buffer.ensureSpaceForWrite(data.remaining());
        buffer.data.put(data);
        buffer.flip();
        buffer.timeUs = input.timeUs;
        buffer.subsampleOffsetUs = input.subsampleOffsetUs;
        androidx.media3.common.Metadata metadata = metadataDecoder.decode(buffer);
        if (metadata == null) {
            return null;
        }
        LocationValue[] entries = new LocationValue[metadata.length()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = Media3Bridge.entry(metadata.get(i));
        }
        return new MetadataEntry(metadata.presentationTimeUs, entries);
    }
}
