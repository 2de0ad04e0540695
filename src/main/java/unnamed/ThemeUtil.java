package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import java.util.Arrays;
import java.util.List;

/**
 * Theme look-ups and the app's dialog builders, the GitHub download proxy choice, and small
 * readers for media headers.
 */
public final class ThemeUtil {
    public static final byte[] EMPTY_BYTES = new byte[0];

    // The theme dialogs of this context use (its alertDialogTheme), 0 when it names none.
    public static int getDialogTheme(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(R.attr.alertDialogTheme, value, true) ? value.resourceId : 0;
    }

    public static int dialogThemeRes(Context context) {
        return getDialogTheme(context);
    }

    public static int resolveTheme(Context context) {
        return getDialogTheme(context);
    }

    public static DialogBuilder createBuilder(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder dialogBuilder(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder newDialog(Context context) {
        return new DialogBuilder(context);
    }

    public static DialogBuilder newDialogBuilder(Context context) {
        return new DialogBuilder(context);
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDark(Context context) {
        return isNightMode(context);
    }

    // The colour a theme attribute names, transparent when the theme lacks it.
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) return 0;
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }

    public static int getColor(Context context, int attr) {
        return resolveColor(context, attr);
    }

    // Corner family 1 cuts the corner (a plain corner treatment); any other is rounded.
    public static ColorMath cornerTreatmentOf(int family) {
        return family == 1 ? new ColorMath() : new RoundedCorner(7);
    }

    // The GitHub proxy choice stored under this value; anything unknown is the direct download.
    public static ProxyConfig2 parseGithubProxy(String value) {
        return "custom".equals(value) ? new ProxyConfig2("自定义", "custom") : new ProxyConfig2("直连", "direct");
    }

    public static ProxyConfig buildProxy(String mode, String url, String urlMode) {
        ProxyConfig config = new ProxyConfig();
        config.mode = mode;
        config.url = url == null ? "" : url.trim();
        config.urlMode = urlMode;
        return config;
    }

    /**
     * The addresses to try for a GitHub file, in order: through the custom proxy when one is set
     * (the file address with or without its scheme appended to the proxy address), then directly.
     */
    public static void addMirrors(List<String> mirrors, String fileUrl, ProxyConfig config) {
        if ("custom".equals(config.mode) && !config.url.isEmpty()) {
            String target = "strip_scheme".equals(config.urlMode) ? fileUrl.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://", "") : fileUrl;
            String prefix = config.url.endsWith("/") ? config.url : config.url + "/";
            mirrors.add(prefix + target);
        }
        if (!mirrors.contains(fileUrl)) mirrors.add(fileUrl);
    }

    public static byte[] readByteArray(int length, ParsableByteArray data) {
        byte[] bytes = new byte[length];
        data.readBytes(0, length, bytes);
        return bytes;
    }

    public static byte[] readBytes(int length, ParsableByteArray data) {
        return readByteArray(length, data);
    }

    // A little-endian 64-bit value.
    public static long readUnsignedLong(ParsableByteArray data) {
        return data.readLittleEndianLong();
    }

    // A length coded by its size type: 0 none, 1 a byte, 2 two bytes, 3 four bytes (little-endian).
    public static long readLength(int sizeType, ParsableByteArray data) {
        switch (sizeType) {
            case 1:
                return data.readUnsignedByte();
            case 2:
                return data.readUnsignedByte() | data.readUnsignedByte() << 8;
            case 3:
                return data.readLittleEndianUnsignedInt();
            default:
                return 0;
        }
    }

    /**
     * A FLAC seek table block: a type byte, a 24-bit length, then 18-byte points (sample number,
     * byte offset, sample count) up to a placeholder point.
     */
    public static CommentHeader F(ParsableByteArray data) {
        data.skipBytes(1);
        int length = data.readUnsignedByte() << 16 | data.readUnsignedByte() << 8 | data.readUnsignedByte();
        int end = data.position + length;
        int count = length / 18;
        long[] sampleNumbers = new long[count];
        long[] offsets = new long[count];
        for (int i = 0; i < count; i++) {
            long sampleNumber = data.readLong();
            if (sampleNumber == -1L) {
                sampleNumbers = Arrays.copyOf(sampleNumbers, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            sampleNumbers[i] = sampleNumber;
            offsets[i] = data.readLong();
            data.skipBytes(2);
        }
        data.setPosition(end);
        CommentHeader table = new CommentHeader(7);
        table.sampleNumbers = sampleNumbers;
        table.offsets = offsets;
        return table;
    }
}
