/*
 * Builds the parts of a resource table from a list of ResourceEntry items: a type string pool, a
 * key string pool, a type spec with per-id flags and an entry chunk, and a header whose size is
 * summed from all of them. The constructor fills these in order. computeSize reads the finished
 * pools and spec, so it must run after they are set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ResourceTable {

    public final IndexedLabel header;
    public final StringPool typeStringPool;
    public final StringPool keyStringPool;
    public final ExoPrefs typeSpec;
    public final ChunkHeader entryTable;

    public ResourceTable(IndexedLabel header, List list) {
        this.header = header;
        // The type pool gets as many names as the first entry's typeId, filled with placeholders
        // and a final "color"; for example typeId 3 gives "?1", "?2", "color".
        String[] strArr = list.isEmpty() ? new String[0] : new String[((ResourceEntry) list.get(0)).typeId];
        if (!list.isEmpty()) {
            for (int i = 0; i < strArr.length - 1; i++) {
                strArr[i] = "?" + (i + 1);
            }
            strArr[strArr.length - 1] = "color";
        }
        this.typeStringPool = new StringPool(false, strArr);
        String[] strArr2 = new String[list.size()];
        for (int i2 = 0; i2 < list.size(); i2++) {
            strArr2[i2] = ((ResourceEntry) list.get(i2)).name;
        }
        this.keyStringPool = new StringPool(true, strArr2);
        ExoPrefs p = new ExoPrefs();
        // The flag array covers ids 0 up to the last entry's id; for example a last id of 4 gives
        // 5 slots.
        p.count = ((ResourceEntry) LatencyMapper.fromEnd(1, list)).id + 1;
        HashSet hashSet = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            hashSet.add(((ResourceEntry) it.next()).id);
        }
        p.flags = new int[p.count];
        // Flag every id that has an entry in the list.
        for (short s = 0; s < p.count; s = (short) (s + 1)) {
            if (hashSet.contains(Short.valueOf(s))) {
                ((int[]) p.flags)[s] = 1073741824;
            }
        }
        // The spec header size is 16 plus 4 bytes per id, the same formula computeSize uses for
        // specSize.
        p.header = new ChunkHeader((short) 514, (short) 16, (p.count * 4) + 16);
        p.chunk = new EntryChunk(list, hashSet, p.count);
        this.typeSpec = p;
        this.entryTable = new ChunkHeader((short) 512, (short) 288, computeSize());
    }

    public final int computeSize() {
        // Sums both pool sizes, 288, the spec (count*4+16), the chunk (offsets*4+84) and 16 per
        // entry. For example, pools of 40 and 60, count 5, 5 offsets and 3 entries give
        // 40+60+288+36+104+48 = 576.
        int size = typeStringPool.size + 288 + keyStringPool.size;
        ExoPrefs typeSpec = this.typeSpec;
        int specSize = typeSpec.count * 4 + 16;
        EntryChunk chunk = (EntryChunk) typeSpec.chunk;
        int chunkSize = ((int[]) chunk.offsets).length * 4 + 84;
        return ((EntryValue[]) chunk.entries).length * 16 + chunkSize + specSize + size;
    }

}
