package unnamed;

/**
 * The headers of an RTSP message, read by name whatever the case it was written in.
 */
public final class HeaderMap {
    public final HeaderMultimap values;

    public HeaderMap(RecyclerViewHelper builder) {
        this.values = new HeaderMultimap(((MultimapBuilder) builder.wrapped).build());
    }

    // The standard spelling of a header name.
    public static String normalize(String name) {
        return HeaderNames.normalize(name);
    }

    // The last value of the header, or null when it is missing.
    public String get(String name) {
        ArrayHelper list = values.get(normalize(name));
        return list.isEmpty() ? null : (String) list.get(list.size() - 1);
    }
}
