/*
 * Decodes typed binary values from a ByteReader2 into Java objects. readValue dispatches on a
 * one-byte type marker that the caller has already read, and recurses for nested containers.
 * readEcmaArray handles counted key/value maps and readString handles length-prefixed strings.
 * Every method advances the shared reader position as it consumes bytes, so calls must follow the
 * byte order of the stream.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Decoder extends BaseDecoder {
    public long[] filePositions;
    public long[] keyTimes;
    public long timestamp;

    public Amf0Decoder(Object object, int i) {
        super(object, i);
    }

    /**
     * Markers 0, 1, 2, 3, 8, 10 and 11 are decoded; any other marker yields null, and the
     * container loops drop null values.
     */
    public static Serializable readValue(int i, ByteReader2 reader) {
        if (i == 0) return Double.longBitsToDouble(reader.readLong());
        // Only a byte equal to 1 is true; 0, 2 or any other value is false.
        if (i == 1) return reader.readUnsignedByte() != 1 ? Boolean.FALSE : Boolean.TRUE;
        if (i != 2) {
            if (i != 3) {
                if (i != 8) {
                    if (i != 10) {
                        if (i != 11) return null;
                        // The millisecond value is stored as a double and truncated to long; the
                        // two bytes after it are skipped unread.
                        Date date = new Date((long) Double.longBitsToDouble(reader.readLong()));
                        reader.skipBytes(2);
                        return date;
                    }
                    int i2 = reader.readInt();
                    ArrayList list = new ArrayList();
                    i = 0;
                    while (i < i2) {
                        Serializable serializable = readValue(reader.readUnsignedByte(), reader);
                        if (serializable != null) list.add(serializable);
                        i++;
                    }
                    return list;
                }
                return readEcmaArray(reader);
            }
            HashMap map = new HashMap();
            // Each entry is a key followed by a type marker; a marker of 9 ends the object, so the
            // key read just before it is discarded.
            while (true) {
                String string = readString(reader);
                i = reader.readUnsignedByte();
                if (i == 9) break;
                Serializable serializable2 = readValue(i, reader);
                if (serializable2 == null) continue;
                map.put(string, serializable2);
            }
            return map;
        }
        return readString(reader);
    }

    public static HashMap readEcmaArray(ByteReader2 reader) {
        int i2 = reader.readInt();
        HashMap map = new HashMap();
        int i = 0;
        while (i < i2) {
            String string = readString(reader);
            Serializable serializable = readValue(reader.readUnsignedByte(), reader);
            if (serializable != null) map.put(string, serializable);
            i++;
        }
        return map;
    }

    public static String readString(ByteReader2 reader) {
        // Length is an unsigned 16-bit prefix, 0 to 65535; the start offset is saved before
        // skipping so the string is built from the bytes just passed over.
        int i = reader.readUnsignedShort();
        int i2 = reader.position;
        reader.skipBytes(i);
        return new String(reader.data, i2, i);
    }
}
