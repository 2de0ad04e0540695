package unnamed;

import com.github.catvod.crawler.SpiderDebug;

/**
 * The player performance settings. savePerfFlag stores one on/off option (key) the user picked;
 * option is its short name in the performance log.
 */
public class FragmentHost {

    public FragmentHost() {
    }

    // As the container of a page's views (FragmentViewAdapter): a host without a page holds none.
    public android.view.View findViewById(int id) {
        return null;
    }

    public boolean hasView() {
        return false;
    }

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

    // Reads a DVD's title sets (VIDEO_TS/VTS_nn_0.IFO): for each, the cells of its longest program
    // chain, its VOBU address map and its streams. main is the longest title set.
    public static CommentHeader parseHeader(Pinger input, EntryTable entries) throws java.io.IOException {
        java.util.List<String> names = entries.list("VIDEO_TS");
        java.util.Collections.sort(names);
        java.util.ArrayList<DvdTitleSet> sets = new java.util.ArrayList<>();
        DvdTitleSet main = null;
        long longest = -1;
        for (String name : names) {
            if (!name.matches("VTS_\\d\\d_0\\.IFO")) continue;
            DvdTitleSet set;
            try {
                set = readTitleSet(input, entries, name.substring(0, 6));
            } catch (IndexOutOfBoundsException e) {
                // A truncated or damaged IFO is left out.
                continue;
            }
            if (set == null || set.cells.isEmpty()) continue;
            long duration = 0;
            for (DvdCellExtents cell : set.cells) duration += cell.cellTime;
            sets.add(set);
            if (duration > longest) {
                longest = duration;
                main = set;
            }
        }
        if (main == null) throw new java.io.IOException("DVD: no title set found");
        CommentHeader header = new CommentHeader(0);
        header.entries = sets;
        header.main = main;
        return header;
    }

    // One title set (vts is its name, e.g. VTS_01). Cells are placed in its title VOBs (VTS_nn_1.VOB
    // on, taken as one run); sectors count from the start of that run. labels holds the video and
    // audio streams as Formats, altLabels the subpictures; the ids are their MPEG stream ids.
    public static DvdTitleSet readTitleSet(Pinger input, EntryTable entries, String vts) throws java.io.IOException {
        IsoFile ifo = entries.find("VIDEO_TS/" + vts + "_0.IFO");
        if (ifo == null) return null;
        byte[] d = ClipIndex.readFile(input, ifo);
        if (d.length < 0x400 || !new String(d, 0, 12, java.nio.charset.StandardCharsets.US_ASCII).equals("DVDVIDEO-VTS")) return null;
        java.util.ArrayList<long[]> vobs = new java.util.ArrayList<>();
        for (int n = 1; n <= 9; n++) {
            IsoFile vob = entries.find("VIDEO_TS/" + vts + "_" + n + ".VOB");
            if (vob == null) break;
            long left = vob.length;
            for (int k = 0; k < vob.extentLocations.length && left > 0; k++) {
                long length = Math.min(vob.extentLengths[k], left);
                vobs.add(new long[]{vob.extentLocations[k], length});
                left -= length;
            }
        }
        if (vobs.isEmpty()) return null;

        // Video attributes: coding (0 MPEG-1), standard (1 PAL) and resolution.
        java.util.ArrayList<Format> labels = new java.util.ArrayList<>();
        java.util.ArrayList<Format> altLabels = new java.util.ArrayList<>();
        int video = ClipIndex.u16(d, 0x200);
        int resolution = (video >> 3) & 7;
        FormatBuilder videoFormat = new FormatBuilder();
        videoFormat.id = "224";
        videoFormat.setSampleMimeType(((video >> 14) & 3) == 0 ? androidx.media3.common.MimeTypes.VIDEO_MPEG : androidx.media3.common.MimeTypes.VIDEO_MPEG2);
        videoFormat.width = resolution == 0 ? 720 : resolution == 1 ? 704 : 352;
        videoFormat.height = (((video >> 12) & 3) == 1 ? 576 : 480) / (resolution >= 3 ? 2 : 1);
        labels.add(new Format(videoFormat));
        // Audio streams (8 bytes each): coding, language when given, channels.
        int audioCount = Math.min(ClipIndex.u16(d, 0x202), 8);
        int[] streamIds = new int[1 + audioCount];
        streamIds[0] = 0xE0;
        for (int a = 0; a < audioCount; a++) {
            int p = 0x204 + a * 8;
            int coding = (d[p] >> 5) & 7;
            FormatBuilder audio = new FormatBuilder();
            // Substream ids of private stream 1: AC-3 0x80, DTS 0x88, LPCM 0xA0; MPEG audio is
            // stream 0xC0 on.
            int id = coding == 0 ? 0x80 + a : coding == 6 ? 0x88 + a : coding == 4 ? 0xA0 + a : 0xC0 + a;
            audio.id = String.valueOf(id);
            audio.setSampleMimeType(coding == 0 ? androidx.media3.common.MimeTypes.AUDIO_AC3 : coding == 6 ? androidx.media3.common.MimeTypes.AUDIO_DTS
                    : coding == 4 ? androidx.media3.common.MimeTypes.AUDIO_RAW : androidx.media3.common.MimeTypes.AUDIO_MPEG);
            audio.channelCount = (d[p + 1] & 7) + 1;
            if ((d[p] & 0x0C) == 0x04 && d[p + 2] != 0) audio.language = new String(d, p + 2, 2, java.nio.charset.StandardCharsets.US_ASCII);
            labels.add(new Format(audio));
            streamIds[1 + a] = id;
        }
        // Subpicture streams (6 bytes each): language when given.
        int subpictureCount = Math.min(ClipIndex.u16(d, 0x254), 32);
        int[] altStreamIds = new int[subpictureCount];
        for (int s = 0; s < subpictureCount; s++) {
            int p = 0x256 + s * 6;
            FormatBuilder subpicture = new FormatBuilder();
            subpicture.id = String.valueOf(0x20 + s);
            subpicture.setSampleMimeType(androidx.media3.common.MimeTypes.APPLICATION_VOBSUB);
            if ((d[p] & 3) == 1 && d[p + 2] != 0) subpicture.language = new String(d, p + 2, 2, java.nio.charset.StandardCharsets.US_ASCII);
            altLabels.add(new Format(subpicture));
            altStreamIds[s] = 0x20 + s;
        }

        // VOBU address map: an end address, then the start sector of each VOBU.
        long[] vobuAddresses = new long[0];
        int map = (int) ClipIndex.u32(d, 0xE4) * 2048;
        if (map > 0 && map + 4 <= d.length) {
            int count = (int) Math.max(0, Math.min((ClipIndex.u32(d, map) - 3) / 4, (d.length - map - 4) / 4));
            vobuAddresses = new long[count];
            for (int i = 0; i < count; i++) vobuAddresses[i] = ClipIndex.u32(d, map + 4 + i * 4);
            java.util.Arrays.sort(vobuAddresses);
        }

        // The longest program chain of the title set's program chain table.
        int table = (int) ClipIndex.u32(d, 0xCC) * 2048;
        int chain = -1;
        long chainTime = -1;
        for (int i = 0, count = ClipIndex.u16(d, table); i < count; i++) {
            int pgc = table + (int) ClipIndex.u32(d, table + 8 + i * 8 + 4);
            long time = playbackTime(d, pgc + 4);
            if (time > chainTime) {
                chainTime = time;
                chain = pgc;
            }
        }
        java.util.ArrayList<DvdCellExtents> cells = new java.util.ArrayList<>();
        if (chain < 0) return new DvdTitleSet(cells, vobuAddresses, vts, labels, altLabels, streamIds, altStreamIds);
        int cellCount = d[chain + 3] & 0xFF;
        int playback = chain + ClipIndex.u16(d, chain + 0xE8);
        for (int c = 0; c < cellCount; c++) {
            int p = playback + c * 24;
            // Of an angle block only the first angle's cell is played.
            if (((d[p] >> 4) & 3) == 1 && ((d[p] >> 6) & 3) != 1) continue;
            long first = ClipIndex.u32(d, p + 8);
            long last = ClipIndex.u32(d, p + 20);
            if (last < first) continue;
            // The cell's bytes, cut out of the VOB extents.
            java.util.ArrayList<long[]> parts = new java.util.ArrayList<>();
            long offset = first * 2048L;
            long wanted = (last - first + 1) * 2048L;
            long size = 0;
            for (long[] extent : vobs) {
                if (wanted <= 0) break;
                if (offset >= extent[1]) {
                    offset -= extent[1];
                    continue;
                }
                long take = Math.min(extent[1] - offset, wanted);
                parts.add(new long[]{extent[0] + offset, take});
                size += take;
                wanted -= take;
                offset = 0;
            }
            if (parts.isEmpty()) continue;
            long[] starts = new long[parts.size()];
            long[] sizes = new long[parts.size()];
            for (int k = 0; k < starts.length; k++) {
                starts[k] = parts.get(k)[0];
                sizes[k] = parts.get(k)[1];
            }
            DvdCellExtents cell = new DvdCellExtents(starts, sizes, size, playbackTime(d, p + 4), first, last);
            cell.id = c + 1;
            cells.add(cell);
        }
        return new DvdTitleSet(cells, vobuAddresses, vts, labels, altLabels, streamIds, altStreamIds);
    }

    // A DVD playback time in microseconds: BCD hours, minutes, seconds and frames; the top bits of
    // the frame byte give the rate (1: 25, 3: 30 frames a second).
    public static long playbackTime(byte[] d, int p) {
        int rate = ((d[p + 3] & 0xFF) >> 6) == 1 ? 25 : 30;
        long seconds = bcd(d[p]) * 3600L + bcd(d[p + 1]) * 60L + bcd(d[p + 2]);
        return seconds * 1000000L + bcd(d[p + 3] & 0x3F) * 1000000L / rate;
    }

    public static int bcd(int value) {
        return ((value >> 4) & 0xF) * 10 + (value & 0xF);
    }

    // Glide's registry for glide (RequestHelper kind 6): the components of each library module,
    // then those of the app module.
    public static com.bumptech.glide.Registry createRegistry(com.bumptech.glide.Glide glide, java.util.List modules, PlayerUtils appModule) {
        com.bumptech.glide.Registry registry = new com.bumptech.glide.Registry();
        android.content.Context context = glide.getContext();
        for (Object module : modules) {
            ((com.bumptech.glide.module.LibraryGlideModule) module).registerComponents(context, glide, registry);
        }
        if (appModule != null) appModule.registerComponents(context, glide, registry);
        return registry;
    }
}
