package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The UDF file table of a disc image (DVD, Blu-ray): read reads the volume (anchor at sector 256,
 * partition, file set, and the metadata partition of UDF 2.5); find looks a path up, directory by
 * directory, case-insensitively. Kind 1: sectors of 2048 bytes.
 */
public final class EntryTable implements DiscFileSystem {
    public static final int SECTOR = 2048;

    public final int kind;
    public Pinger reader;
    // Byte position of the physical partition's first block.
    public long partitionStart;
    // Extents {byte position, length} of the metadata partition, when the volume has one.
    public long[][] metadataExtents;
    public int metadataPartition = -1;
    public long rootBlock;
    public int rootPartition;
    // Directory contents already read, by upper-case path.
    public final HashMap<String, HashMap<String, long[]>> directories = new HashMap<>();

    public EntryTable(int kind) {
        this.kind = kind;
    }

    public void read(Pinger reader) throws IOException {
        this.reader = reader;
        byte[] anchor = sector(256L * SECTOR);
        if (u16(anchor, 0) != 2) throw new IOException("UDF: no anchor volume descriptor");
        long vdsStart = u32(anchor, 20) * (long) SECTOR;
        long vdsLength = u32(anchor, 16);
        long fsdBlock = -1;
        int fsdPartition = 0;
        long metadataFileBlock = -1;
        for (long pos = vdsStart; pos < vdsStart + vdsLength; pos += SECTOR) {
            byte[] d = sector(pos);
            int tag = u16(d, 0);
            if (tag == 8) break;
            if (tag == 5) {
                partitionStart = u32(d, 188) * (long) SECTOR;
            } else if (tag == 6) {
                fsdBlock = u32(d, 252);
                fsdPartition = u16(d, 256);
                // Partition maps: a type 2 map named "*UDF Metadata Partition" holds the metadata
                // file's block.
                int maps = (int) u32(d, 268);
                int p = 440;
                for (int i = 0; i < maps && p + 2 <= d.length; i++) {
                    int type = d[p] & 0xFF, length = d[p + 1] & 0xFF;
                    if (length == 0) break;
                    if (type == 2 && new String(d, p + 5, 23, StandardCharsets.US_ASCII).startsWith("*UDF Metadata Partition")) {
                        metadataPartition = i;
                        metadataFileBlock = u32(d, p + 40);
                    }
                    p += length;
                }
            }
        }
        if (fsdBlock < 0) throw new IOException("UDF: no logical volume descriptor");
        if (metadataFileBlock >= 0) {
            // The metadata file lies in the physical partition; its extents are the metadata
            // partition.
            metadataExtents = extents(sector(partitionStart + metadataFileBlock * SECTOR), -1);
        }
        byte[] fsd = sector(position(fsdPartition, fsdBlock));
        if (u16(fsd, 0) != 256) throw new IOException("UDF: no file set descriptor");
        rootBlock = u32(fsd, 404);
        rootPartition = u16(fsd, 408);
    }

    @Override
    public IsoFile find(String path) throws IOException {
        String[] parts = path.split("/");
        long block = rootBlock;
        int partition = rootPartition;
        String dirKey = "";
        for (int i = 0; i < parts.length; i++) {
            HashMap<String, long[]> entries = directories.get(dirKey);
            if (entries == null) {
                entries = readDirectory(partition, block);
                directories.put(dirKey, entries);
            }
            long[] entry = entries.get(parts[i].toUpperCase(Locale.ROOT));
            if (entry == null) return null;
            block = entry[0];
            partition = (int) entry[1];
            dirKey = dirKey + "/" + parts[i].toUpperCase(Locale.ROOT);
            if (i == parts.length - 1) {
                if (entry[2] != 0) return null;
                byte[] fe = sector(position(partition, block));
                long[][] ext = extents(fe, partition);
                long[] locations = new long[ext.length];
                long[] lengths = new long[ext.length];
                for (int k = 0; k < ext.length; k++) {
                    locations[k] = ext[k][0];
                    lengths[k] = ext[k][1];
                }
                return new IsoFile(parts[i], locations, lengths, u64(fe, 56));
            }
            if (entry[2] == 0) return null;
        }
        return null;
    }

    // The names of the files in a directory (upper case); empty when it is missing.
    public java.util.List<String> list(String path) throws IOException {
        long block = rootBlock;
        int partition = rootPartition;
        String dirKey = "";
        for (String part : (path + "/").split("/")) {
            if (part.isEmpty()) continue;
            HashMap<String, long[]> entries = directories.get(dirKey);
            if (entries == null) directories.put(dirKey, entries = readDirectory(partition, block));
            long[] entry = entries.get(part.toUpperCase(Locale.ROOT));
            if (entry == null || entry[2] == 0) return new ArrayList<>();
            block = entry[0];
            partition = (int) entry[1];
            dirKey = dirKey + "/" + part.toUpperCase(Locale.ROOT);
        }
        HashMap<String, long[]> entries = directories.get(dirKey);
        if (entries == null) directories.put(dirKey, entries = readDirectory(partition, block));
        ArrayList<String> names = new ArrayList<>();
        for (java.util.Map.Entry<String, long[]> e : entries.entrySet()) if (e.getValue()[2] == 0) names.add(e.getKey());
        return names;
    }

    // The entries of a directory: upper-case name -> {block, partition, 1 for a directory}.
    public HashMap<String, long[]> readDirectory(int partition, long block) throws IOException {
        byte[] fe = sector(position(partition, block));
        byte[] data = fileData(fe, partition);
        HashMap<String, long[]> entries = new HashMap<>();
        int p = 0;
        while (p + 38 <= data.length && u16(data, p) == 257) {
            int characteristics = data[p + 18] & 0xFF;
            int nameLength = data[p + 19] & 0xFF;
            long childBlock = u32(data, p + 24);
            int childPartition = u16(data, p + 28);
            int implLength = u16(data, p + 36);
            if ((characteristics & 0x0C) == 0 && nameLength > 0) {
                String name = decodeName(data, p + 38 + implLength, nameLength);
                entries.put(name.toUpperCase(Locale.ROOT), new long[]{childBlock, childPartition, (characteristics & 2) != 0 ? 1 : 0});
            }
            p += (38 + implLength + nameLength + 3) & ~3;
        }
        return entries;
    }

    // The contents of a (small) file such as a directory: embedded, or read from its extents.
    public byte[] fileData(byte[] fe, int partition) throws IOException {
        long length = u64(fe, 56);
        boolean extended = u16(fe, 0) == 266;
        int eaLength = (int) u32(fe, extended ? 208 : 168);
        int adLength = (int) u32(fe, extended ? 212 : 172);
        int adStart = (extended ? 216 : 176) + eaLength;
        if ((u16(fe, 34) & 7) == 3) {
            byte[] data = new byte[adLength];
            System.arraycopy(fe, adStart, data, 0, adLength);
            return data;
        }
        byte[] data = new byte[(int) length];
        int done = 0;
        for (long[] extent : extents(fe, partition)) {
            int part = (int) Math.min(extent[1], data.length - done);
            if (part <= 0) break;
            if (reader.readAt(extent[0], data, done, part) < part) throw new IOException("UDF: short read");
            done += part;
        }
        return data;
    }

    // The extents {byte position, length} of a file entry: short allocation descriptors lie in
    // the entry's own partition, long ones name their partition.
    public long[][] extents(byte[] fe, int partition) throws IOException {
        boolean extended = u16(fe, 0) == 266;
        int eaLength = (int) u32(fe, extended ? 208 : 168);
        int adLength = (int) u32(fe, extended ? 212 : 172);
        int p = (extended ? 216 : 176) + eaLength;
        int type = u16(fe, 34) & 7;
        ArrayList<long[]> result = new ArrayList<>();
        int size = type == 0 ? 8 : 16;
        for (int end = p + adLength; p + size <= end && p + size <= fe.length; p += size) {
            long raw = u32(fe, p);
            long length = raw & 0x3FFFFFFFL;
            if (length == 0) break;
            long blockNumber = u32(fe, p + 4);
            // Extents recorded but not allocated read as holes.
            long position = (raw >>> 30) != 0 ? -1L : position(type == 0 ? partition : u16(fe, p + 8), blockNumber);
            result.add(new long[]{position, length});
        }
        return result.toArray(new long[0][]);
    }

    // The byte position of a block of a partition (the physical one, or the metadata one).
    public long position(int partition, long block) {
        if (partition != metadataPartition || metadataExtents == null) return partitionStart + block * SECTOR;
        long offset = block * SECTOR;
        for (long[] extent : metadataExtents) {
            if (offset < extent[1]) return extent[0] + offset;
            offset -= extent[1];
        }
        return -1L;
    }

    // A file identifier: compression id 8 (one byte a character) or 16 (UTF-16BE).
    public static String decodeName(byte[] d, int p, int length) {
        if ((d[p] & 0xFF) == 16) return new String(d, p + 1, length - 1, StandardCharsets.UTF_16BE);
        return new String(d, p + 1, length - 1, StandardCharsets.ISO_8859_1);
    }

    public byte[] sector(long position) throws IOException {
        if (position < 0) throw new IOException("UDF: block outside the volume");
        byte[] d = new byte[SECTOR];
        if (reader.readAt(position, d, 0, SECTOR) < SECTOR) throw new IOException("UDF: short read at " + position);
        return d;
    }

    public static int u16(byte[] d, int p) {
        return (d[p] & 0xFF) | (d[p + 1] & 0xFF) << 8;
    }

    public static long u32(byte[] d, int p) {
        return (u16(d, p) | (long) u16(d, p + 2) << 16) & 0xFFFFFFFFL;
    }

    public static long u64(byte[] d, int p) {
        return u32(d, p) | u32(d, p + 4) << 32;
    }
}
