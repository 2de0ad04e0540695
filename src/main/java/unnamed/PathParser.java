/*
 * Static helpers that read colours, points and numbers from a JsonReader. parsePoints walks an
 * array of arrays and calls parsePoint for each one. parsePoint accepts three shapes and reads
 * object coordinates through parseNumber. Each helper skips any extra entries and leaves the
 * reader just past the value it parsed.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathParser {
    public static final CommentHeader NAMES = CommentHeader.of("x", "y");

    /**
     * Reads three components in the range 0 to 1, scales each by 255 and truncates, so 0.5 gives
     * 127. Extra entries are skipped, and the result always has alpha 255.
     */
    public static int parseColor(JsonReader reader) {
        reader.beginArray();
        int red = (int) (reader.nextDouble() * 255.0d);
        int green = (int) (reader.nextDouble() * 255.0d);
        int blue = (int) (reader.nextDouble() * 255.0d);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, red, green, blue);
    }

    public static PointF parsePoint(JsonReader reader, float scale) {
        // The ordinal picks the shape: 0 reads an array, 2 reads an object with x and y names, and
        // 6 reads two bare numbers. Anything else logs a warning and returns null.
        int token = ViewUtil.ordinal(reader.peek());
        if (token != 0) {
            if (token != 2) {
                if (token == 6) {
                    float x = (float) reader.nextDouble();
                    float y = (float) reader.nextDouble();
                    while (reader.hasNext()) {
                        reader.skipValue();
                    }
                    return new PointF(x * scale, y * scale);
                }
                Logger3.warning("Unknown point starts with ".concat(HashUtils.tokenName(reader.peek())));
                return null;
            }
            reader.beginObject();
            float x = 0.0f;
            float y = 0.0f;
            while (reader.hasNext()) {
                // selectName returns 0 for x and 1 for y; other names are skipped together with
                // their values, and a missing coordinate stays 0 before scaling.
                int index = reader.selectName(NAMES);
                if (index != 0) {
                    if (index != 1) {
                        reader.skipName();
                        reader.skipValue();
                    } else {
                        y = parseNumber(reader);
                    }
                } else {
                    x = parseNumber(reader);
                }
            }
            reader.endObject();
            return new PointF(x * scale, y * scale);
        }
        reader.beginArray();
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        // Extra entries are skipped until peek returns 2, and then the array is closed.
        while (reader.peek() != 2) {
            reader.skipValue();
        }
        reader.endArray();
        return new PointF(x * scale, y * scale);
    }

    public static ArrayList parsePoints(JsonReader reader, float scale) {
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.peek() == 1) {
            // Each inner array is opened here and closed after parsePoint returns, so parsePoint
            // receives the reader already inside it.
            reader.beginArray();
            arrayList.add(parsePoint(reader, scale));
            reader.endArray();
        }
        reader.endArray();
        return arrayList;
    }

    public static float parseNumber(JsonReader reader) {
        int peeked = reader.peek();
        int token = ViewUtil.ordinal(peeked);
        // The value is either a single number or the first element of an array; any other token
        // logs a warning and yields 0.
        if (token != 0) {
            if (token == 6) {
                return (float) reader.nextDouble();
            }
            Logger3.warning("Unknown value for token of type ".concat(HashUtils.tokenName(peeked)));
            return 0.0f;
        }
        reader.beginArray();
        float value = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return value;
    }
}
