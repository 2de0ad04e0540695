package unnamed;

import android.net.Uri;

import androidx.media3.common.FileTypes;

import com.google.common.base.Preconditions;

/**
 * Checks of state and arguments, media file types from a mime type or a Uri, and the Vorbis
 * header check.
 */
public final class im1 {

    public static void u(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void t(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    public static void k(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    // The file type for a mime type, -1 when none fits.
    public static int H(String mimeType) {
        return FileTypes.inferFileTypeFromMimeType(mimeType);
    }

    public static int I(Uri uri) {
        return FileTypes.inferFileTypeFromUri(uri);
    }

    /**
     * True when the data starts with a Vorbis header of this type: the type byte, then "vorbis".
     * Otherwise false when quiet, else a ParserException.
     */
    public static boolean e0(int headerType, ParsableByteArray data, boolean quiet) throws ParserException {
        if (data.bytesLeft() < 7) {
            if (quiet) return false;
            throw ParserException.a("too short header: " + data.bytesLeft(), null);
        }
        if (data.readUnsignedByte() != headerType) {
            if (quiet) return false;
            throw ParserException.a("expected header type " + Integer.toHexString(headerType), null);
        }
        String tag = "vorbis";
        for (int i = 0; i < tag.length(); i++) {
            if (data.readUnsignedByte() != tag.charAt(i)) {
                if (quiet) return false;
                throw ParserException.a("expected characters 'vorbis'", null);
            }
        }
        return true;
    }
}
