package unnamed;

/** MIME type helpers of the Ogg readers. */
public final class oz2 {
    /** The normalized form of a MIME type. */
    public static String p(String mimeType) {
        return MimeTypes.normalize(mimeType);
    }
}
