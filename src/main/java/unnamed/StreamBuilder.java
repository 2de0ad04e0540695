package unnamed;

/**
 * Collects the parts of a StreamItem. deliveryMethod is 0 for a plain download, 3 for HLS.
 */
public final class StreamBuilder {
    public String id;
    public String content;
    public boolean isUrl;
    public MediaFormat3 format;
    public int deliveryMethod;
    public int bitrate;

    // A stream needs its address.
    public StreamItem build() {
        if (content == null) {
            throw new IllegalStateException("The content of the stream has not been set");
        }
        return new StreamItem(id, content, isUrl, format, deliveryMethod, bitrate);
    }
}
