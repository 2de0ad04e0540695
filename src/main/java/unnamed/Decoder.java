package unnamed;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * Brings a search keyword to one script before it is sent: traditional Chinese becomes simplified,
 * or the other way round when traditional is set, and the ends are trimmed. Android offers the
 * transliterator from API 29 on; older systems only trim.
 */
public final class Decoder {
    private static Transliterator toSimplified;
    private static Transliterator toTraditional;

    private Decoder() {
    }

    public static synchronized String normalize(String text, boolean traditional) {
        if (text == null) return "";
        String value = text.trim();
        if (value.isEmpty() || Build.VERSION.SDK_INT < 29) return value;
        if (traditional) {
            if (toTraditional == null) toTraditional = Transliterator.getInstance("Hans-Hant");
            return toTraditional.transliterate(value);
        }
        if (toSimplified == null) toSimplified = Transliterator.getInstance("Hant-Hans");
        return toSimplified.transliterate(value);
    }

    public static String decode(String text, boolean traditional) {
        return normalize(text, traditional);
    }

    public static String decode(String text) {
        return normalize(text, false);
    }
}
