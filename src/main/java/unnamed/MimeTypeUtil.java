package unnamed;

import java.util.Locale;

/**
 * Mime type checks by top-level type, and normalising of alias types to their usual names.
 */
public final class MimeTypeUtil {
    private MimeTypeUtil() {
    }

    private static String topLevel(String mimeType) {
        if (mimeType == null) return null;
        int slash = mimeType.indexOf('/');
        return slash == -1 ? null : mimeType.substring(0, slash);
    }

    public static boolean isAudio(String mimeType) {
        return "audio".equals(topLevel(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(topLevel(mimeType));
    }

    public static boolean isImage(String mimeType) {
        return "image".equals(topLevel(mimeType));
    }

    // Lower case, with alias names mapped to the common ones.
    public static String normalize(String mimeType) {
        if (mimeType == null) return null;
        String lower = mimeType.toLowerCase(Locale.ROOT);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            case "video/x-matroska":
                return "video/x-matroska";
            default:
                return lower;
        }
    }
}
