package com.tornerix.android.tv.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.PitchGraphView;
import unnamed.PlayerUtils;

/**
 * The karaoke strip of the player: holds the live pitch graph (graph) and sizes it by the lyrics
 * size setting; the two larger sizes draw it large.
 */
public class KaraokeStatusView extends FrameLayout {
    public final PitchGraphView graph;

    public KaraokeStatusView(Context context) {
        this(context, null);
    }

    public KaraokeStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        graph = new PitchGraphView(this, context);
        addView(graph, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // Lyrics size 2 (large) and 3 (extra large) of select_lyrics_size.
    public boolean isLarge() {
        return PlayerUtils.getLyricsTextSize() >= 2;
    }

    // A length in dp as pixels of this screen.
    public float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
