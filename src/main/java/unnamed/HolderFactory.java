package unnamed;

import android.util.SparseArray;

/** Creates the payload readers of a transport stream, by stream type. */
public interface HolderFactory {
    /** Readers that exist before any program table is read, keyed by packet id. */
    SparseArray getHolders();

    /** The reader for a stream type, or null when the type is not read. */
    StreamHolder createHolderAt(int streamType, ByteArrayPool esInfo);
}
