package unnamed;

import android.graphics.Typeface;

/**
 * IJK player settings (buffer, water mark, picture queue) and the clamps they use; an instance
 * holds a chosen typeface.
 */
public class IjkSettings {
    public Typeface typeface;

    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    // The value kept within 0 and max.
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    public static int clampTo(int value, int max) {
        return clamp(value, max);
    }

    public static int selectMode(int value, int max) {
        return clamp(value, max);
    }

    // Buffer levels run from 0 to 4, where 4 is automatic.
    public static int clampLevel(int level) {
        return clamp(level, 4);
    }

    public static long elapsed(long now, long start) {
        return Math.max(0L, now - start);
    }

    // The read-packet buffer in MB, from the stored level 1 to 10: 4 to 15 MB.
    public static int bufferMegabytes() {
        int level = Math.max(1, Math.min(10, Prefs.getInt("perf_ijk_buffer", 3)));
        return Math.max(4, Math.min(15, level * 3 / 2));
    }

    // Water mark mode: 0 low, 1 standard, 2 stable.
    public static int getWaterMode() {
        return clamp(Prefs.getInt("perf_ijk_water", 1), 2);
    }

    public static int waterLevel() {
        return getWaterMode();
    }

    // Decoded frames kept ahead: 3, 5 or 8.
    public static int getPictureQueue() {
        return Prefs.getInt("perf_ijk_picture_queue", 3);
    }

    public static int pictureQueueSize() {
        return getPictureQueue();
    }

    // The OCI mirror choice: "custom" uses the entered address, anything else goes direct.
    public static ProxyConfig2 parseOciMirror(String value) {
        return "custom".equals(value) ? new ProxyConfig2("自定义", "custom") : new ProxyConfig2("直连", "direct");
    }

    // Reads a Blu-ray's playlists (BDMV/PLAYLIST/*.mpls) as titles: each plays its play items and
    // has the streams of its first play item as tags. main is the longest title; lookup holds the
    // clip info of main's clips.
    public static DataPresenter parseEntry(Pinger input, EntryTable entries) throws java.io.IOException {
        java.util.List<String> names = entries.list("BDMV/PLAYLIST");
        java.util.Collections.sort(names);
        java.util.ArrayList<TitledList> titles = new java.util.ArrayList<>();
        TitledList main = null;
        long longest = -1;
        for (String name : names) {
            if (!name.endsWith(".MPLS")) continue;
            IsoFile file = entries.find("BDMV/PLAYLIST/" + name);
            if (file == null) continue;
            TitledList title;
            try {
                title = readPlaylist(name.substring(0, name.length() - 5), ClipIndex.readFile(input, file));
            } catch (IndexOutOfBoundsException e) {
                // A truncated or damaged playlist is left out.
                continue;
            }
            if (title == null || title.items.isEmpty()) continue;
            long duration = 0;
            for (Object item : title.items) duration += Math.max(0, ((PlayItem) item).durationUs());
            titles.add(title);
            if (duration > longest) {
                longest = duration;
                main = title;
            }
        }
        if (main == null) throw new java.io.IOException("Blu-ray: no playlist found");
        DataPresenter info = new DataPresenter(0);
        info.entries = titles;
        info.main = main;
        info.lookup = ClipIndex.loadClipInfo(input, entries, main, new java.util.HashMap<>());
        return info;
    }

    // A playlist file: its play items (clip name, in and out time) and, from the stream table of
    // the first, its video and audio streams as Formats. Null when the data is no playlist.
    public static TitledList readPlaylist(String name, byte[] d) {
        if (d.length < 20 || d[0] != 'M' || d[1] != 'P' || d[2] != 'L' || d[3] != 'S') return null;
        int p = (int) ClipIndex.u32(d, 8);
        int count = ClipIndex.u16(d, p + 6);
        p += 10;
        java.util.ArrayList<PlayItem> items = new java.util.ArrayList<>();
        java.util.ArrayList<Format> streams = new java.util.ArrayList<>();
        for (int i = 0; i < count; i++) {
            String clip = new String(d, p + 2, 5, java.nio.charset.StandardCharsets.US_ASCII);
            items.add(new PlayItem(clip, ClipIndex.u32(d, p + 14), ClipIndex.u32(d, p + 18)));
            if (i == 0) {
                // The stream table follows the item's fixed part and, for a multi-angle item,
                // its other angles (10 bytes each).
                int s = p + 34;
                if ((d[p + 12] & 0x10) != 0) s += 2 + ((d[s] & 0xFF) - 1) * 10;
                int videoCount = d[s + 4] & 0xFF;
                int audioCount = d[s + 5] & 0xFF;
                s += 16;
                for (int k = 0; k < videoCount + audioCount; k++) {
                    s += 1 + (d[s] & 0xFF);
                    FormatBuilder builder = new FormatBuilder();
                    builder.id = String.valueOf(k);
                    builder.setSampleMimeType(streamMimeType(d[s + 1] & 0xFF));
                    if (k >= videoCount) builder.language = new String(d, s + 3, 3, java.nio.charset.StandardCharsets.US_ASCII);
                    streams.add(new Format(builder));
                    s += 1 + (d[s] & 0xFF);
                }
            }
            p += 2 + ClipIndex.u16(d, p);
        }
        return new TitledList(name, items, streams);
    }

    // The MIME type of a Blu-ray stream coding type.
    public static String streamMimeType(int coding) {
        switch (coding) {
            case 0x01: return androidx.media3.common.MimeTypes.VIDEO_MPEG;
            case 0x02: return androidx.media3.common.MimeTypes.VIDEO_MPEG2;
            case 0x1B: case 0x20: return androidx.media3.common.MimeTypes.VIDEO_H264;
            case 0x24: return androidx.media3.common.MimeTypes.VIDEO_H265;
            case 0xEA: return androidx.media3.common.MimeTypes.VIDEO_VC1;
            case 0x80: return androidx.media3.common.MimeTypes.AUDIO_RAW;
            case 0x81: return androidx.media3.common.MimeTypes.AUDIO_AC3;
            case 0x83: return androidx.media3.common.MimeTypes.AUDIO_TRUEHD;
            case 0x84: case 0xA1: return androidx.media3.common.MimeTypes.AUDIO_E_AC3;
            case 0x85: case 0x86: return androidx.media3.common.MimeTypes.AUDIO_DTS_HD;
            case 0xA2: return androidx.media3.common.MimeTypes.AUDIO_DTS_EXPRESS;
            default: return androidx.media3.common.MimeTypes.AUDIO_DTS;
        }
    }
}
