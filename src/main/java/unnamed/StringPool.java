package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * A string pool chunk of a binary resource table. size is its size in bytes: a 28-byte header, a
 * 4-byte offset per string, then the strings, each with its length in front and a terminating
 * zero (UTF-8 or UTF-16), padded to a multiple of 4.
 */
public final class StringPool {
    public static final int HEADER_SIZE = 28;

    public final boolean utf8;
    public final String[] strings;
    public final int size;

    public StringPool(boolean utf8, String[] strings) {
        this.utf8 = utf8;
        this.strings = strings;
        int dataSize = 0;
        for (String string : strings) {
            dataSize += encodedSize(string, utf8);
        }
        int padding = dataSize % 4 == 0 ? 0 : 4 - dataSize % 4;
        this.size = HEADER_SIZE + strings.length * 4 + dataSize + padding;
    }

    // UTF-8: char count and byte count (1 or 2 bytes each), the bytes, a zero byte. UTF-16: char
    // count (2 or 4 bytes), two bytes a char, a zero char.
    public static int encodedSize(String string, boolean utf8) {
        int chars = string.length();
        if (utf8) {
            int bytes = string.getBytes(StandardCharsets.UTF_8).length;
            return (chars > 0x7F ? 2 : 1) + (bytes > 0x7F ? 2 : 1) + bytes + 1;
        }
        return (chars > 0x7FFF ? 4 : 2) + chars * 2 + 2;
    }
}
