/*
 * Holds the views of the control sheet, all handed in at once by the constructor and never changed
 * afterwards. ControlClickListener works through this binding, for example to mark immersiveAudio
 * and repeat or to copy the ending and opening texts, and getRoot gives the sheet's top view. The
 * class does no view lookups of its own, so each field is exactly the view the caller passed.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.ContextWallImageView;

/**
 * Binding of the playback control sheet (dialog_control): speed slider and presets, scales, track
 * buttons, kernel, decode, reset, repeat, sleep timer, skip marks, picture options, the episode
 * grid settings and the parse list.
 */
public final class ControlDialogBinding implements je5 {
    /**
     * The top view of the sheet, returned by getRoot.
     */
    public final FrameLayout root;
    public final MaterialTextView audio;
    public final MaterialTextView codecCapability;
    public final MaterialTextView compactEpisodeTitle;
    public final NestedScrollView controlScroll;
    public final MaterialTextView danmaku;
    public final MaterialTextView decode;
    public final MaterialTextView ending;
    public final MaterialTextView episodeColumn1;
    public final MaterialTextView episodeColumn2;
    /**
     * Rows grouping related buttons; their text views (episodeColumnText, trackText) sit next to
     * them.
     */
    public final LinearLayoutCompat episodeColumnRow;
    public final MaterialTextView episodeColumnText;
    public final MaterialTextView immersiveAudio;
    public final MaterialTextView lut;
    public final MaterialTextView opening;
    public final MaterialTextView panDiagnostic;
    /**
     * The parse list, with parseText as its label.
     */
    public final RecyclerView parse;
    public final MaterialTextView parseText;
    public final MaterialTextView player;
    public final MaterialTextView repeat;
    public final MaterialTextView reset;
    /**
     * Five scale options kept in separate fields; code that needs an index keeps them in a list of
     * its own.
     */
    public final MaterialTextView scale0;
    public final MaterialTextView scale1;
    public final MaterialTextView scale2;
    public final MaterialTextView scale3;
    public final MaterialTextView scale4;
    /**
     * The picture drawn behind the sheet.
     */
    public final ContextWallImageView sheetWall;
    /**
     * The slider for free speeds; the fields that follow are fixed preset buttons.
     */
    public final Slider speed;
    public final MaterialTextView speed05;
    public final MaterialTextView speed075;
    public final MaterialTextView speed10;
    public final MaterialTextView speed125;
    public final MaterialTextView speed15;
    public final MaterialTextView speed175;
    public final MaterialTextView speed20;
    public final MaterialTextView speed25;
    public final MaterialTextView speed30;
    public final MaterialTextView speed50;
    public final MaterialTextView text;
    public final MaterialTextView timer;
    public final MaterialTextView title;
    public final LinearLayoutCompat trackRow;
    public final MaterialTextView trackText;
    public final MaterialTextView video;

    /**
     * Stores each view as passed, with no null checks, so the caller must hand in the views of the
     * inflated layout in this parameter order.
     */
    public ControlDialogBinding(FrameLayout root, MaterialTextView audio, MaterialTextView codecCapability, MaterialTextView compactEpisodeTitle, NestedScrollView controlScroll, MaterialTextView danmaku, MaterialTextView decode, MaterialTextView ending, MaterialTextView episodeColumn1, MaterialTextView episodeColumn2, LinearLayoutCompat episodeColumnRow, MaterialTextView episodeColumnText, MaterialTextView immersiveAudio, MaterialTextView lut, MaterialTextView opening, MaterialTextView panDiagnostic, RecyclerView parse, MaterialTextView parseText, MaterialTextView player, MaterialTextView repeat, MaterialTextView reset, MaterialTextView scale0, MaterialTextView scale1, MaterialTextView scale2, MaterialTextView scale3, MaterialTextView scale4, ContextWallImageView sheetWall, Slider speed, MaterialTextView speed05, MaterialTextView speed075, MaterialTextView speed10, MaterialTextView speed125, MaterialTextView speed15, MaterialTextView speed175, MaterialTextView speed20, MaterialTextView speed25, MaterialTextView speed30, MaterialTextView speed50, MaterialTextView text, MaterialTextView timer, MaterialTextView title, LinearLayoutCompat trackRow, MaterialTextView trackText, MaterialTextView video) {
        this.root = root;
        this.audio = audio;
        this.codecCapability = codecCapability;
        this.compactEpisodeTitle = compactEpisodeTitle;
        this.controlScroll = controlScroll;
        this.danmaku = danmaku;
        this.decode = decode;
        this.ending = ending;
        this.episodeColumn1 = episodeColumn1;
        this.episodeColumn2 = episodeColumn2;
        this.episodeColumnRow = episodeColumnRow;
        this.episodeColumnText = episodeColumnText;
        this.immersiveAudio = immersiveAudio;
        this.lut = lut;
        this.opening = opening;
        this.panDiagnostic = panDiagnostic;
        this.parse = parse;
        this.parseText = parseText;
        this.player = player;
        this.repeat = repeat;
        this.reset = reset;
        this.scale0 = scale0;
        this.scale1 = scale1;
        this.scale2 = scale2;
        this.scale3 = scale3;
        this.scale4 = scale4;
        this.sheetWall = sheetWall;
        this.speed = speed;
        this.speed05 = speed05;
        this.speed075 = speed075;
        this.speed10 = speed10;
        this.speed125 = speed125;
        this.speed15 = speed15;
        this.speed175 = speed175;
        this.speed20 = speed20;
        this.speed25 = speed25;
        this.speed30 = speed30;
        this.speed50 = speed50;
        this.text = text;
        this.timer = timer;
        this.title = title;
        this.trackRow = trackRow;
        this.trackText = trackText;
        this.video = video;
    }

    /**
     * The sheet's FrameLayout, which is the view to add to a window or a dialog.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
