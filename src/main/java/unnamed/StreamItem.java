package unnamed;

/**
 * An audio stream of a track: the matchable fields (address, whether it is a URL, format,
 * delivery method) plus its id and bitrate in kbit/s.
 */
public final class StreamItem extends MatchableEntry {
    public final String id;
    public final int bitrate;

    public StreamItem(String id, String content, boolean isUrl, MediaFormat3 format, int deliveryMethod, int bitrate) {
        super(content, isUrl, format, deliveryMethod);
        this.id = id;
        this.bitrate = bitrate;
    }
}
