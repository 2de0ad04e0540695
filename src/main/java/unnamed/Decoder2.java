/*
 * Callers test data with canHandle, then call decode with an index and size to get an
 * ElementSource; decode may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface Decoder2 {
    boolean canHandle(Object data, DecodeOptions options);

    ElementSource decode(Object data, int index, int size, DecodeOptions options) throws IOException;
}
