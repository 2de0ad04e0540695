package unnamed;

import java.util.List;

/** List and text helpers. */
public final class LatencyMapper {
    /** The element count places from the end: 1 is the last. */
    public static Object fromEnd(int count, List list) {
        return list.get(list.size() - count);
    }

    public static Object getFromEnd(int count, List list) {
        return fromEnd(count, list);
    }

    /** Appends value and suffix and returns the text. */
    public static String finish(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
