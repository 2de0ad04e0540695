package unnamed;

import java.util.HashSet;
import java.util.List;

/**
 * The entries of one resource type: offsets has one slot per entry id, the byte offset of its
 * entry (16 bytes each), or -1 for an id with no entry; entries follow the resources in order.
 */
public final class EntryChunk {
    public static final int NO_ENTRY = -1;
    public static final int ENTRY_SIZE = 16;

    public final int[] offsets;
    public final EntryValue[] entries;

    public EntryChunk(List resources, HashSet ids, int count) {
        this.entries = new EntryValue[resources.size()];
        for (int i = 0; i < resources.size(); i++) {
            this.entries[i] = new EntryValue(i, (ResourceEntry) resources.get(i));
        }
        this.offsets = new int[count];
        int offset = 0;
        for (short id = 0; id < count; id++) {
            if (ids.contains(id)) {
                this.offsets[id] = offset;
                offset += ENTRY_SIZE;
            } else {
                this.offsets[id] = NO_ENTRY;
            }
        }
    }
}
