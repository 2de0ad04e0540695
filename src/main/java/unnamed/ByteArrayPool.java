package unnamed;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Two uses: the description of an elementary stream from a program table (language, role flags,
 * descriptor bytes, a layer helper and subtitle items), and a pool of byte arrays that get and put
 * hand out and take back by size.
 */
public final class ByteArrayPool {
    public Object language;
    public Object descriptorBytes;
    public Object helper;
    public Object items;
    public int roleFlags;
    public final TreeMap<Integer, ArrayList<byte[]>> pool = new TreeMap<>();

    public ByteArrayPool() {
    }

    public ByteArrayPool(String language, int roleFlags, Object items, byte[] descriptorBytes, LabWebHelper helper) {
        this.language = language;
        this.roleFlags = roleFlags;
        this.items = items;
        this.descriptorBytes = descriptorBytes;
        this.helper = helper;
    }

    public int flags() {
        return roleFlags;
    }

    /** An array of at least size bytes: a pooled one when there is one, else a new one. */
    public synchronized Object get(int size, Class<byte[]> type) {
        Integer key = pool.ceilingKey(size);
        if (key != null) {
            ArrayList<byte[]> arrays = pool.get(key);
            byte[] array = arrays.remove(arrays.size() - 1);
            if (arrays.isEmpty()) {
                pool.remove(key);
            }
            return array;
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        pool.computeIfAbsent(array.length, length -> new ArrayList<>()).add(array);
    }
}
