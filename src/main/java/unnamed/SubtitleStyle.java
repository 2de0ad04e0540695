package unnamed;

import android.graphics.Color;

import androidx.media3.ui.CaptionStyleCompat;

/**
 * The look of the subtitles the user set: text and background colours and the edge around the
 * letters (0 none, 1 outline, 2 drop shadow).
 */
public final class SubtitleStyle {

    public CaptionStyleCompat getStyle() {
        int text = Prefs.getInt("subtitle_text_color", Color.WHITE);
        int background = Prefs.getInt("subtitle_background_color", Color.TRANSPARENT);
        int edge = Prefs.getInt("subtitle_edge", 1) == 2 ? CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW : Prefs.getInt("subtitle_edge", 1) == 1 ? CaptionStyleCompat.EDGE_TYPE_OUTLINE : CaptionStyleCompat.EDGE_TYPE_NONE;
        return new CaptionStyleCompat(text, background, Color.TRANSPARENT, edge, Color.BLACK, null);
    }
}
