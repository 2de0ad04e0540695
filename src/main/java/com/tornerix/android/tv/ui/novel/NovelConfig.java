package com.tornerix.android.tv.ui.novel;

import android.util.TypedValue;

import com.tornerix.android.tv.App;

import unnamed.Prefs;

/**
 * The novel reader's settings, kept in the preferences: text size and line spacing, the page
 * background, the page-turn animation and the auto-scroll speed. Changes apply on save().
 */
public class NovelConfig {

    // Page-turn animations, in the order the menu steps through them.
    public enum AnimMode {COVER, SLIDE, TRANSLATE, UPDOWN, SCROLL, NONE}

    // Page backgrounds with their text colour, in the order the menu steps through them.
    public enum BgMode {
        PAPER(0xFFF5ECD7, 0xFF3A3025), WHITE(0xFFFFFFFF, 0xFF222222), GREEN(0xFFCCE8CF, 0xFF1E3322), NIGHT(0xFF121212, 0xFF9E9E9E);

        public final int background;
        public final int text;

        BgMode(int background, int text) {
            this.background = background;
            this.text = text;
        }
    }

    public float textSize;
    public float lineSpacing;
    public int bgMode;
    public int animMode;
    public int autoScrollSpeed;

    public static NovelConfig load() {
        NovelConfig config = new NovelConfig();
        config.textSize = Prefs.getFloat("novel_text_size", 22f);
        config.lineSpacing = Prefs.getFloat("novel_line_spacing", 1.6f);
        config.bgMode = Prefs.getInt("novel_bg_mode", 0);
        config.animMode = Prefs.getInt("novel_anim_mode", 0);
        config.autoScrollSpeed = Prefs.getInt("novel_auto_speed", ReaderActivity.DEFAULT_VALUE);
        return config;
    }

    public void save() {
        Prefs.put(textSize, "novel_text_size");
        Prefs.put(lineSpacing, "novel_line_spacing");
        Prefs.put(bgMode, "novel_bg_mode");
        Prefs.put(animMode, "novel_anim_mode");
        Prefs.put(autoScrollSpeed, "novel_auto_speed");
    }

    public BgMode bgMode() {
        BgMode[] modes = BgMode.values();
        return modes[Math.floorMod(bgMode, modes.length)];
    }

    public void setBgMode(int mode) {
        this.bgMode = mode;
    }

    public int getAnimMode() {
        return animMode;
    }

    public void setAnimMode(int mode) {
        this.animMode = mode;
    }

    public AnimMode animMode() {
        AnimMode[] modes = AnimMode.values();
        return animMode >= 0 && animMode < modes.length ? modes[animMode] : AnimMode.NONE;
    }

    // Scroll mode shows the chapter as one continuous strip instead of pages.
    public boolean isScrollMode() {
        return animMode() == AnimMode.SCROLL;
    }

    // Speed 1 to 100; higher turns pages sooner and scrolls faster.
    public int getAutoScrollSpeed() {
        return autoScrollSpeed;
    }

    public void setAutoScrollSpeed(int speed) {
        this.autoScrollSpeed = Math.max(1, Math.min(100, speed));
    }

    public float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, App.context.getResources().getDisplayMetrics());
    }

    // The space above the text of a page, where the chapter title line goes, in pixels.
    public int topPad() {
        return (int) (textSizePx() * 2.6f);
    }
}
