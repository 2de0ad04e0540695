package unnamed;

import androidx.media3.common.util.Util;

/** Language tags. */
public final class LanguageUtil {
    /** The normalized (IETF BCP 47, ISO 639-1 where possible) form of a language code. */
    public static String normalize(String language) {
        return Util.normalizeLanguageCode(language);
    }
}
