package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * Checks that a karaoke track can be made: an address to read and lyrics lines to follow.
 */
public final class LyricsBuilder {

    public static boolean canGenerate(LyricsRequest request, List lines) {
        return request != null && !TextUtils.isEmpty((String) request.input) && lines != null && !lines.isEmpty();
    }
}
