package unnamed;

import android.text.TextUtils;

/**
 * Tells lyrics from other text: LRC time tags, or at least three short lines.
 */
public final class LyricsDetector {

    public static boolean isLyrics(String text) {
        if (TextUtils.isEmpty(text)) return false;
        if (LyricsParser.TAG.matcher(text).find()) return true;
        int lines = 0;
        for (String line : text.split("\\r?\\n")) {
            String value = line.trim();
            if (value.isEmpty()) continue;
            if (value.length() > 80) return false;
            lines++;
        }
        return lines >= 3;
    }
}
