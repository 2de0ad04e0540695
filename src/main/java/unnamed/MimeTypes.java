package unnamed;

import okhttp3.MediaType;

/** MIME types of media and requests. */
public final class MimeTypes {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** The normalized form of a MIME type (for example audio/x-flac becomes audio/flac). */
    public static String normalize(String mimeType) {
        return androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
    }

    /** The audio encoding of a MIME type with the given codecs, or 0 when there is none. */
    public static int getType(String mimeType, String codecs) {
        return androidx.media3.common.MimeTypes.getEncoding(mimeType, codecs);
    }
}
