package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads Blu-ray clip-info files (BDMV/CLIPINF/NAME.clpi): the clip's length from its STC sequences
 * and the entry points of its first stream from the EP map, and maps a time to a byte offset.
 */
public final class ClipIndex {

    // Clip info for the title's clips not yet in known. Clips whose file is missing or
    // unreadable are left out.
    public static Map<String, ClipInfo> loadClipInfo(Pinger reader, DiscFileSystem fileSystem, TitledList title,
            Map<String, ClipInfo> known) throws IOException {
        Map<String, ClipInfo> loaded = new HashMap<>();
        for (Object entry : title.items) {
            String name = ((PlayItem) entry).clipName;
            if (known.containsKey(name) || loaded.containsKey(name)) continue;
            IsoFile file = fileSystem.find("BDMV/CLIPINF/" + name + ".clpi");
            if (file == null) continue;
            ClipInfo info;
            try {
                info = parse(readFile(reader, file));
            } catch (IndexOutOfBoundsException e) {
                // A truncated or damaged file counts as unreadable.
                info = null;
            }
            if (info != null) loaded.put(name, info);
        }
        return loaded;
    }

    // The byte offset of the entry point for a time (45 kHz): for a start, the last entry at or
    // before it (0 when none); for an end, the first entry at or after it (Long.MAX_VALUE when none).
    public static long findByteOffset(List<long[]> entryPoints, long time45k, boolean start) {
        if (start) {
            long offset = 0;
            for (long[] point : entryPoints) {
                if (point[0] > time45k) break;
                offset = point[1];
            }
            return offset;
        }
        for (long[] point : entryPoints) {
            if (point[0] >= time45k) return point[1];
        }
        return Long.MAX_VALUE;
    }

    // The whole file, read across its extents.
    public static byte[] readFile(Pinger reader, IsoFile file) throws IOException {
        byte[] data = new byte[(int) file.length];
        int done = 0;
        for (int i = 0; i < file.extentLocations.length && done < data.length; i++) {
            int part = (int) Math.min(file.extentLengths[i], data.length - done);
            // An extent at -1 holds no data on the image: it reads as zeros.
            if (file.extentLocations[i] < 0) {
                done += part;
                continue;
            }
            if (reader.readAt(file.extentLocations[i], data, done, part) < part) throw new IOException("Short read in " + file.name);
            done += part;
        }
        return data;
    }

    // Null when the data is not a clip-info file.
    public static ClipInfo parse(byte[] d) {
        if (d.length < 20 || d[0] != 'H' || d[1] != 'D' || d[2] != 'M' || d[3] != 'V') return null;
        // Sequence info: the clip plays from the first STC start to the last STC end.
        int seq = (int) u32(d, 8);
        long first = -1, last = -1;
        int p = seq + 5;
        int atcCount = d[p] & 0xFF;
        p++;
        for (int a = 0; a < atcCount; a++) {
            int stcCount = d[p + 4] & 0xFF;
            p += 6;
            for (int s = 0; s < stcCount; s++) {
                long startTime = u32(d, p + 6);
                long endTime = u32(d, p + 10);
                if (first < 0) first = startTime;
                last = endTime;
                p += 14;
            }
        }
        long duration45k = first >= 0 && last > first ? last - first : 0;

        // CPI: the EP map of the first stream. Coarse entries hold the high bits of time and packet
        // number, fine entries the low bits; times are 90 kHz, packets 192 bytes.
        List<long[]> points = new ArrayList<>();
        int cpi = (int) u32(d, 16);
        if (cpi > 0 && cpi + 12 < d.length && u32(d, cpi) > 0) {
            int map = cpi + 6;
            int streams = d[map + 1] & 0xFF;
            if (streams > 0) {
                long bits = ((long) u16(d, map + 4) << 32) | u32(d, map + 6);
                int coarseCount = (int) ((bits >>> 18) & 0xFFFF);
                int fineCount = (int) (bits & 0x3FFFF);
                int table = map + (int) u32(d, map + 10);
                int fine = table + (int) u32(d, table);
                int coarse = table + 4;
                for (int c = 0; c < coarseCount; c++) {
                    long head = u32(d, coarse + c * 8);
                    int fineFrom = (int) (head >>> 14);
                    long ptsCoarse = head & 0x3FFF;
                    long spnCoarse = u32(d, coarse + c * 8 + 4);
                    int fineTo = c + 1 < coarseCount ? (int) (u32(d, coarse + (c + 1) * 8) >>> 14) : fineCount;
                    for (int f = fineFrom; f < fineTo; f++) {
                        long entry = u32(d, fine + f * 4);
                        long ptsFine = (entry >>> 17) & 0x7FF;
                        long spnFine = entry & 0x1FFFF;
                        long pts90k = ((ptsCoarse & ~1L) << 19) + (ptsFine << 9);
                        long spn = (spnCoarse & ~0x1FFFFL) | spnFine;
                        points.add(new long[]{pts90k / 2, spn * 192L});
                    }
                }
            }
        }
        return new ClipInfo(duration45k, points);
    }

    public static long u32(byte[] d, int p) {
        return ((d[p] & 0xFFL) << 24) | ((d[p + 1] & 0xFF) << 16) | ((d[p + 2] & 0xFF) << 8) | (d[p + 3] & 0xFF);
    }

    public static int u16(byte[] d, int p) {
        return ((d[p] & 0xFF) << 8) | (d[p + 1] & 0xFF);
    }
}
