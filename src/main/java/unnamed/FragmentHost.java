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

    // The settings are read again from here on: the profile of the current player is stored.
    public static void refreshSettings() {
        getInstance();
    }

    public static void prepare() {
        getInstance();
    }

    // A value the engine decides itself: the automatic profile runs and the user did not fix it.
    public static boolean isAutoValue(int player, String option) {
        return getStoredLevel(player) == 4 && !overriddenOptions(player).contains(option);
    }

    // 4 automatic, 3 lightweight, 2 fixed by hand.
    public static int currentLevel(int player, String option) {
        if (getStoredLevel(player) == 3) return 3;
        return overriddenOptions(player).contains(option) ? 2 : 4;
    }

    // The options the user fixed are marked in the dialog.
    public static boolean isOptionActive(int player, String option) {
        return overriddenOptions(player).contains(option);
    }

    public static boolean isUserTuned(int player) {
        return !overriddenOptions(player).isEmpty();
    }

    // Dolby Vision 7 of MPV and of the other engines: 0 rewrite to profile 8.1, 1 fall back to HDR10.
    public static int getMpvDv7Handling() {
        return Prefs.getInt("perf_mpv_dv7_handling", 0) == 0 ? 0 : 1;
    }

    public static int getDv7Handling() {
        return Prefs.getInt("perf_dv7_handling", 0) == 0 ? 0 : 1;
    }

    public static int hdrMpvLevel() {
        return getMpvDv7Handling();
    }

    public static int hdrExoLevel() {
        return getDv7Handling();
    }

    // "3秒" or "1.5秒".
    public static String formatMillis(int millis) {
        return millis % 1000 == 0 ? millis / 1000 + "秒" : String.format(java.util.Locale.US, "%.1f秒", millis / 1000f);
    }

    // An on/off option the user picked: stored, and fixed in the automatic profile.
    public static void setPerfOption(String key, String option, Boolean value) {
        savePerfFlag(key, option, value);
        markOption(option, true);
    }

    // The player whose profile the next profile step changes.
    public static int profilePlayer;

    public static void setPlayerType(int player) {
        profilePlayer = player;
    }

    // The lightweight profile of a player: small buffers, no preload or frame rate switching.
    public static void setLyricsMode(int player) {
        Prefs.put(false, perfKey(player, "preload"));
        Prefs.put(0, perfKey(player, "back_buffer"));
        Prefs.put(1, perfKey(player, "buffer_bytes"));
        if (player == 0) {
            Prefs.put(1, perfKey(player, "buffer"));
            Prefs.put(0, "render");
            Prefs.put(1500, "perf_exo_start_buffer_ms");
            Prefs.put(3000, "perf_exo_rebuffer_ms");
            Prefs.put(0, "perf_exo_frame_rate_mode");
        } else if (player == 1) {
            Prefs.put(2, "perf_ijk_water");
            Prefs.put(3, "perf_ijk_picture_queue");
            Prefs.put(1, "perf_ijk_drop");
            Prefs.put(1, "perf_ijk_soft_tune");
        } else {
            Prefs.put(0, "perf_mpv_output_mode");
            Prefs.put(0, "perf_mpv_hwdec");
            Prefs.put(0, "perf_mpv_frame_rate");
            Prefs.put(2, "perf_mpv_hls_bitrate");
            Prefs.put(3000, "perf_mpv_rebuffer_ms");
        }
    }

    // Back to the engine's own choices: the options fixed by hand are dropped.
    public static void setRenderMode(int player) {
        Prefs.put("", perfKey(player, "overrides"));
    }

    // Stores the profile (4 automatic, 3 lightweight) of the player of setPlayerType.
    public static void setMpvRender(int level) {
        Prefs.put(level == 3 ? 3 : 4, perfKey(profilePlayer, "profile"));
        SpiderDebug.log("perf", "profile player=%s level=%s", profilePlayer, level);
        apply();
    }

    // The memory and cache options; exo adds the disk cache of playback.
    public static void addBufferOptions(java.util.List<PerfOption> options, boolean exo, boolean mpv) {
        String group = "内存缓冲与磁盘缓存";
        options.add(new PerfOption("buffer_time", group, "缓冲时长",
                "作用：播放时向前准备多少秒。网络波动时调高更不易卡，内存紧张时调低。代价：越长占用内存越多。"));
        options.add(new PerfOption("buffer_bytes", group, "缓冲容量",
                "作用：前向缓冲最多占用的内存。4K或高码率建议128MB以上；低内存设备选64MB。代价：容量越大越抗网络抖动，但内存占用越高。"));
        options.add(new PerfOption("back_buffer", group, "回退缓存",
                mpv ? "作用：保留已播放的数据，后退时不必重新下载。代价：会占用额外内存。"
                        : "作用：保留已播放的若干秒，短距离后退可立即播放。代价：会占用额外内存。"));
        if (exo) options.add(new PerfOption("play_cache", group, "播放缓存",
                "作用：把已下载的数据写入磁盘，回看或重播时不必重新请求。代价：占用存储空间。"));
    }

    // The preload options; threads only where the engine preloads in parallel.
    public static void addEngineOptions(java.util.List<PerfOption> options, boolean single) {
        String group = "预载";
        options.add(new PerfOption("preload", group, "预载",
                "作用：播放时提前下载后面的内容，弱网下减少卡顿。代价：占用带宽和存储。"));
        if (!single) options.add(new PerfOption("preload_threads", group, "预载线程",
                "作用：同时下载的连接数。服务器限速时多线程更快；服务器拒绝多连接时选1。"));
        options.add(new PerfOption("preload_size", group, "预载大小", "作用：预载最多保存的数据量。"));
        options.add(new PerfOption("preload_time", group, "单次预载", "作用：每次预载下载多少秒的内容。"));
        options.add(new PerfOption("preload_ahead", group, "预载范围", "作用：预载到当前位置之后多远，或整部影片。"));
        options.add(new PerfOption("preload_pause", group, "预载网络", "作用：是否只在 WiFi 下预载，避免消耗移动流量。"));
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
