/*
 * Splits a byte array into Bundles of at most CHUNK_SIZE bytes, each stored under the key "bytes",
 * and holds them in a BundleListRetriever. fromBundle rebuilds an array from a Bundle whose
 * binder, stored under BundleKeys.BINDER, yields such a list, joining the chunks by fixed offsets.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import androidx.media3.common.util.Log;

import java.util.Arrays;

public final class BundledByteArray {
    public static final int CHUNK_SIZE = BinderLimits.MAX_CHUNK_SIZE;
    public final BundleListRetriever bundleList;

    public BundledByteArray(byte[] bytes) {
        ListBuilder builder = ArrayHelper.builder();
        int numChunks = BundleUtil.ceilDivide(bytes.length, CHUNK_SIZE);
        
        for (int i = 0; i < numChunks; i++) {
            Bundle bundle = new Bundle();
            // If CHUNK_SIZE were 1000 and the input 2500 bytes, three chunks would copy ranges
            // 0–1000, 1000–2000 and 2000–2500; Math.min keeps the last range inside the array.
            bundle.putByteArray("bytes", Arrays.copyOfRange(bytes, i * CHUNK_SIZE, Math.min((i * CHUNK_SIZE) + CHUNK_SIZE, bytes.length)));
            builder.add(bundle);
        }
        this.bundleList = new BundleListRetriever(builder.build());
    }

    public static byte[] fromBundle(Bundle bundle) {
        IBinder binder = bundle.getBinder(BundleKeys.BINDER);
        if (binder == null) {
            return null;
        }
        ArrayHelper bundleList = null;
        try {
            bundleList = BundleListRetriever.fromBinder(binder);
        } catch (RuntimeException e) {
            Log.e("BundleableByteArray", "Failed to read byte array from bundle list retriever", e);
            return null;
        }
        if (bundleList.isEmpty()) {
            return BundleUtil.EMPTY_BYTE_ARRAY;
        }
        byte[] lastChunk = ((Bundle) Prefs.last(bundleList)).getByteArray("bytes");
        if (lastChunk == null) {
            return null;
        }
        // Length comes from the last chunk alone: three chunks with a 500-byte last chunk give 500
        // + 2 × CHUNK_SIZE.
        byte[] result = new byte[lastChunk.length + (bundleList.size() - 1) * CHUNK_SIZE];
        System.arraycopy(lastChunk, 0, result, (CHUNK_SIZE * (bundleList.size() - 1)), lastChunk.length);
        for (int i = 0; i < bundleList.size() - 1; i++) {
            byte[] byteArray = ((Bundle) bundleList.get(i)).getByteArray("bytes");
            // Every chunk before the last must be exactly CHUNK_SIZE long, or the offsets would
            // not line up, so any other chunk makes the result null.
            if (byteArray == null || byteArray.length != CHUNK_SIZE) {
                return null;
            }
            System.arraycopy(byteArray, 0, result, i * CHUNK_SIZE, CHUNK_SIZE);
        }
        return result;
    }
}
