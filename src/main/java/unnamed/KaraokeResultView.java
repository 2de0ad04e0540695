/*
 * Builds the body of a karaoke result dialog in code from a KaraokeResultState: a title row with a
 * mode badge, a box of notes, metric bars, a row of stat chips and a positive button. Each builder
 * creates child views and adds them to this layout or to a container it is given, so the order of
 * calls sets the order on screen. Several builders take a boolean that chooses smaller padding and
 * margins and, for metrics, two bars per row. The dialog width comes from the screen width in dp
 * and the orientation. updateButtonStyle restyles the stored positive button between a highlighted
 * and a plain look.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

public final class KaraokeResultView extends LinearLayout {
    /**
     * Set by addPositiveButton. It stays null until then, and updateButtonStyle does nothing while
     * it is null.
     */
    public MaterialTextView positiveButton;

    /**
     * Picks a bar color from a score using the thresholds 85, 70 and 50. For example, 72 fails the
     * 85 test, passes 70 and gets the second color. Anything below 50, including negative values,
     * gets the last color.
     */
    public static int scoreColor(final int n) {
        if (n >= 85) {
            return -13315175;
        }
        if (n >= 70) {
            return -13773633;
        }
        if (n >= 50) {
            return -278748;
        }
        return -13058568;
    }

    /**
     * Returns a width in pixels, falling back to 320dp when the screen width is unknown. In
     * landscape the width is max(480, screen−96), capped at 720 and at max(360, screen−48); an
     * 800dp screen gives min(752, min(720, 704)) = 704dp. In portrait the width is screen−48 but
     * at least 306, capped at 480 on wide screens and at 360 otherwise; a 400dp screen gives
     * min(360, 352) = 352dp.
     */
    public final int computeDialogWidth() {
        final int n = this.getResources().getConfiguration().screenWidthDp;
        if (n <= 0) {
            return this.dp(320.0f);
        }
        final int n2 = 480;
        final int n3 = 48;
        int n5;
        int n4;
        if (this.isLandscape()) {
            final int max = Math.max(360, n - n3);
            n4 = n - 96;
            n5 = n2;
            return this.dp((float)Math.min(max, Math.min(720, Math.max(n5, n4))));
        }
        if (this.isWideScreen()) {
            n5 = n2;
        } else {
            n5 = 360;
        }
        n4 = n3;
        return this.dp((float)Math.min(n5, Math.max(306, n - n4)));
    }

    /**
     * Converts dp to pixels with the display density. Adding 0.5 makes the int cast round to the
     * nearest value instead of truncating: 3dp at density 1.5 is 4.5, plus 0.5 gives 5.
     */
    public final int dp(final float n) {
        return (int)(n * this.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The stroke is always 1dp wide. The radius n is already in pixels, so callers pass dp(...)
     * values.
     */
    public final GradientDrawable createRoundedBackground(final int color, final int strokeColor, final int n) {
        final GradientDrawable gradientDrawable = TextUtil.solidDrawable(color);
        gradientDrawable.setCornerRadius((float)n);
        gradientDrawable.setStroke(this.dp(1.0f), strokeColor);
        return gradientDrawable;
    }

    /**
     * The size is in sp, the default unit of setTextSize. The flag switches the default typeface
     * between bold and normal.
     */
    public final MaterialTextView createTextView(final int textSize, final String text, final int textColor, final int gravity, final boolean b) {
        final MaterialTextView materialTextView = new MaterialTextView(this.getContext());
        materialTextView.setText(text);
        materialTextView.setTextSize((float)textSize);
        materialTextView.setTextColor(textColor);
        materialTextView.setGravity(gravity);
        materialTextView.setTypeface(Typeface.DEFAULT, b ? Typeface.BOLD : Typeface.NORMAL);
        materialTextView.setIncludeFontPadding(true);
        return materialTextView;
    }

    /**
     * An orientation value of 2 is Configuration.ORIENTATION_LANDSCAPE.
     */
    public final boolean isLandscape() {
        return this.getResources().getConfiguration().orientation == 2;
    }

    /**
     * A screen counts as wide at 540dp or more, or in landscape. Only a screen under 540dp that is
     * not in landscape returns false.
     */
    public final boolean isWideScreen() {
        final Configuration configuration = this.getResources().getConfiguration();
        if (configuration.screenWidthDp < 540 && configuration.orientation != 2) {
            return false;
        }
        return true;
    }

    /**
     * When true, draws a 2dp stroke in the first stroke color at full opacity. When false, draws a
     * 1dp stroke in the other color with alpha 0.96. The gradient fill and the 8dp corners are the
     * same in both states.
     */
    public final void updateButtonStyle(final boolean b) {
        if (this.positiveButton == null) {
            return;
        }
        final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { -9967367, -13315175 });
        gradientDrawable.setCornerRadius((float)this.dp(8.0f));
        int n;
        if (b) {
            n = -1;
        }
        else {
            n = 1144312729;
        }
        gradientDrawable.setStroke(this.dp(b ? 2.0f : 1.0f), n);
        this.positiveButton.setBackground(gradientDrawable);
        final MaterialTextView positiveButton = this.positiveButton;
        float n2;
        if (b) {
            n2 = 1.0f;
        }
        else {
            n2 = 0.96f;
        }
        positiveButton.setAlpha(n2);
    }

    /**
     * Adds a horizontal row to this layout. A column with weight 1 holds the title and takes all
     * spare width, and the mode badge follows it with a 12dp start margin. For the badge text,
     * text color, fill and stroke alike, scoring wins over rhythm and rhythm wins over free mode.
     */
    public final void addTitleRow(final KaraokeResultState karaokeResultState) {
        final LinearLayout linearLayout = new LinearLayout(this.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.addView(linearLayout, new LinearLayout.LayoutParams(-1, -2));
        final LinearLayout linearLayout2 = new LinearLayout(this.getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(0, -2, 1.0f));
        final MaterialTextView textView = this.createTextView(20, this.getResources().getString(R.string.player_karaoke_result_title), -460036, Gravity.START, true);
        // Font padding is turned off only for the title, after createTextView turned it on.
        textView.setIncludeFontPadding(false);
        linearLayout2.addView(textView, new LinearLayout.LayoutParams(-1, -2));
        final boolean scoreable = karaokeResultState.scoring;
        final boolean rhythm = karaokeResultState.rhythm;
        String s;
        if (scoreable) {
            s = this.getResources().getString(R.string.player_karaoke_result_scoring);
        }
        else if (rhythm) {
            s = this.getResources().getString(R.string.player_karaoke_result_rhythm);
        }
        else {
            s = this.getResources().getString(R.string.player_karaoke_result_free);
        }
        int textColor;
        if (scoreable) {
            textColor = -5770288;
        }
        else if (rhythm) {
            textColor = -4528387;
        }
        else {
            textColor = -137590;
        }
        final MaterialTextView textView2 = this.createTextView(12, s, textColor, Gravity.CENTER, true);
        textView2.setSingleLine(true);
        textView2.setPadding(this.dp(10.0f), this.dp(5.0f), this.dp(10.0f), this.dp(5.0f));
        int n;
        if (scoreable) {
            n = 640996249;
        }
        else if (rhythm) {
            n = 641252856;
        }
        else {
            n = 654032676;
        }
        final int strokeColor = scoreable ? 1429525401 : (rhythm ? 1429782008 : 1442561828);
        textView2.setBackground(this.createRoundedBackground(n, strokeColor, this.dp(8.0f)));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = this.dp(12.0f);
        linearLayout.addView(textView2, layoutParams);
    }

    /**
     * Adds a tinted box of notes to the given container. The track line appears only for a
     * non-empty trackName, so trackName must not be null. The box always gets at least one mode
     * note: the fun note when scoring, the rhythm note for rhythm without scoring, and the
     * no-track note when neither is set.
     */
    public final void addResultNotes(final LinearLayout linearLayout, final KaraokeResultState karaokeResultState, final boolean b) {
        final String partName = karaokeResultState.trackName;
        final boolean scoring = karaokeResultState.scoring;
        final boolean noTrackName = partName.isEmpty();
        final boolean rhythm = karaokeResultState.rhythm;
        boolean rhythmOnly = false;
        if (rhythm && !scoring) {
            rhythmOnly = true;
        }
        if (!noTrackName || rhythmOnly || !rhythm || scoring) {
            final LinearLayout linearLayout2 = new LinearLayout(this.getContext());
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            // The flag cuts the vertical padding from 10dp to 8dp and the top margin from 13dp to
            // 8dp.
            linearLayout2.setPadding(this.dp(12.0f), this.dp(b ? 8.0f : 10.0f), this.dp(12.0f), this.dp(b ? 8.0f : 10.0f));
            linearLayout2.setBackground(this.createRoundedBackground(269793446, 557366776, this.dp(8.0f)));
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = this.dp(b ? 8.0f : 13.0f);
            linearLayout.addView(linearLayout2, layoutParams);
            if (!noTrackName) {
                this.addNote(linearLayout2, this.getResources().getString(R.string.player_karaoke_result_track, partName), -3418655);
            }
            if (scoring) {
                this.addNote(linearLayout2, this.getResources().getString(R.string.player_karaoke_result_fun_note), -7035976);
            }
            // rhythmOnly and !rhythm never hold together, so at most one of these notes is added.
            // With both scoring and rhythm set, only the fun note appears; scoring without rhythm
            // adds the no-track note after it.
            if (rhythmOnly) {
                this.addNote(linearLayout2, this.getResources().getString(R.string.player_karaoke_result_rhythm_note), -7035976);
            }
            else if (!rhythm) {
                this.addNote(linearLayout2, this.getResources().getString(R.string.player_karaoke_result_no_track), -7035976);
            }
        }
    }

    /**
     * Collects MetricItems in a fixed order, then lays them out as bars. The first label follows
     * the same scoring, rhythm, free order as the badge, and its color comes from scoreColor.
     * Voice coverage is always second. Bonus, perfect and vibrato appear only in scoring mode, and
     * bonus and vibrato only when above 0. The line average appears only when lineCount is
     * positive.
     */
    public final void addMetrics(final LinearLayout linearLayout, final KaraokeResultState karaokeResultState, final boolean b) {
        final ArrayList list = new ArrayList();
        final boolean scoreable = karaokeResultState.scoring;
        final int vibrato = karaokeResultState.vibrato;
        String s;
        if (scoreable) {
            s = this.getResources().getString(R.string.player_karaoke_result_metric_hit);
        }
        else if (karaokeResultState.rhythm) {
            s = this.getResources().getString(R.string.player_karaoke_result_metric_rhythm);
        }
        else {
            s = this.getResources().getString(R.string.player_karaoke_result_metric_participation);
        }
        final int mainScore = karaokeResultState.mainScore;
        list.add(new MetricItem(s, mainScore, scoreColor(mainScore)));
        list.add(new MetricItem(this.getResources().getString(R.string.player_karaoke_result_voice_coverage), karaokeResultState.voiceCoverage, -13058568));
        if (scoreable && karaokeResultState.bonus() > 0) {
            list.add(new MetricItem(this.getResources().getString(R.string.player_karaoke_result_bonus), karaokeResultState.bonus(), -5796870));
        }
        if (scoreable) {
            list.add(new MetricItem(this.getResources().getString(R.string.player_karaoke_result_perfect), karaokeResultState.perfectScore, -278748));
        }
        if (scoreable && vibrato > 0) {
            list.add(new MetricItem(this.getResources().getString(R.string.player_karaoke_result_vibrato), vibrato, -13773633));
        }
        if (karaokeResultState.lineCount > 0) {
            final String label = this.getResources().getString(R.string.player_karaoke_result_line_average);
            final int lineAverage = karaokeResultState.lineAverage;
            list.add(new MetricItem(label, lineAverage, scoreColor(lineAverage)));
        }
        // The flag puts two items in each 46dp row, with equal weights. An odd last item gets an
        // empty spacer with weight 1 so it keeps half the width. For example, five items make rows
        // of 2, 2 and 1 plus a spacer, with 8dp between rows.
        if (b) {
            for (int i = 0; i < list.size(); i += 2) {
                final LinearLayout linearLayout2 = new LinearLayout(this.getContext());
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, this.dp(46.0f));
                float n;
                if (i == 0) {
                    n = 0.0f;
                }
                else {
                    n = 8.0f;
                }
                layoutParams.topMargin = this.dp(n);
                linearLayout.addView(linearLayout2, layoutParams);
                this.addMetricBar(linearLayout2, (MetricItem)list.get(i), 0);
                if (i + 1 < list.size()) {
                    this.addMetricBar(linearLayout2, (MetricItem)list.get(i + 1), this.dp(8.0f));
                }
                else {
                    linearLayout2.addView(new View(this.getContext()), new LinearLayout.LayoutParams(0, -1, 1.0f));
                }
            }
        }
        else {
            // Otherwise each item gets its own full-width 52dp bar, 12dp below the previous
            // content for the first bar and 9dp for the rest. Each bar is set up the same way as
            // in addMetricBar.
            for (int j = 0; j < list.size(); ++j) {
                final MetricItem item = (MetricItem)list.get(j);
                int n2;
                if (j == 0) {
                    n2 = 12;
                }
                else {
                    n2 = 9;
                }
                final MetricBarView metricBarView = new MetricBarView(this, this.getContext());
                final String title = item.label;
                metricBarView.label = ((title == null) ? "" : title);
                metricBarView.progress = Math.max(0, Math.min(100, item.value));
                metricBarView.color = item.color;
                metricBarView.invalidate();
                final LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, this.dp(52.0f));
                layoutParams2.topMargin = this.dp((float)n2);
                linearLayout.addView(metricBarView, layoutParams2);
            }
        }
    }

    /**
     * n is the start margin in pixels, and the bar takes weight 1 of the row's width and its full
     * height. A null label becomes empty, and progress is clamped to 0–100, so 130 draws as 100
     * and −5 as 0. invalidate makes the bar redraw with the new fields.
     */
    public final void addMetricBar(final LinearLayout linearLayout, final MetricItem item, final int n) {
        final MetricBarView metricBarView = new MetricBarView(this, this.getContext());
        final String title = item.label;
        metricBarView.label = ((title == null) ? "" : title);
        metricBarView.progress = Math.max(0, Math.min(100, item.value));
        metricBarView.color = item.color;
        metricBarView.invalidate();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        layoutParams.leftMargin = n;
        linearLayout.addView(metricBarView, layoutParams);
    }

    /**
     * Notes may wrap over several lines, unlike the single-line badge and chips.
     */
    public final void addNote(final LinearLayout linearLayout, final String s, final int n) {
        final MaterialTextView textView = this.createTextView(12, s, n, Gravity.START, false);
        textView.setSingleLine(false);
        linearLayout.addView(textView, new LinearLayout.LayoutParams(-1, -2));
    }

    /**
     * Adds a row with two equal-width chips, active time and then best combo. The flag chooses an
     * 8dp instead of a 12dp top margin.
     */
    public final void addStatsRow(final LinearLayout linearLayout, final KaraokeResultState karaokeResultState, final boolean b) {
        final LinearLayout linearLayout2 = new LinearLayout(this.getContext());
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        float n;
        if (b) {
            n = 8.0f;
        }
        else {
            n = 12.0f;
        }
        layoutParams.topMargin = this.dp(n);
        linearLayout.addView(linearLayout2, layoutParams);
        // Active time is rounded from milliseconds to whole seconds and is never below 0: 61,500
        // ms is 61.5 s, which rounds to 62.
        this.addStatChip(linearLayout2, this.getResources().getString(R.string.player_karaoke_result_active_time, Long.valueOf(Math.max(0L, Math.round(karaokeResultState.activeTimeMs / 1000.0)))), 0, b);
        // The second chip's start margin, 8dp or 9dp, is the gap between the chips.
        this.addStatChip(linearLayout2, this.getResources().getString(R.string.player_karaoke_result_best_combo, Integer.valueOf(karaokeResultState.bestCombo)), this.dp(b ? 8.0f : 9.0f), b);
    }

    /**
     * Chips are single-line and cut long text with an ellipsis at the end instead of wrapping.
     */
    public final void addStatChip(final LinearLayout linearLayout, final String s, final int n, final boolean b) {
        final MaterialTextView textView = this.createTextView(13, s, -3418655, Gravity.CENTER, true);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(this.dp(10.0f), this.dp(b ? 7.0f : 9.0f), this.dp(10.0f), this.dp(b ? 7.0f : 9.0f));
        textView.setBackground(this.createRoundedBackground(856758311, 520093695, this.dp(8.0f)));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
        layoutParams.leftMargin = n;
        linearLayout.addView(textView, layoutParams);
    }

    /**
     * Creates the button, stores it in positiveButton and applies the plain style.
     * updateButtonStyle does nothing until this has run. The top margin depends on landscape, not
     * on a flag like the other builders use.
     */
    public final void addPositiveButton(final LinearLayout linearLayout) {
        this.positiveButton = this.createTextView(15, this.getResources().getString(R.string.dialog_positive), -16378595, Gravity.CENTER, true);
        this.positiveButton.setSingleLine(true);
        this.positiveButton.setFocusable(true);
        this.positiveButton.setClickable(true);
        this.positiveButton.setPadding(this.dp(12.0f), this.dp(11.0f), this.dp(12.0f), this.dp(11.0f));
        this.updateButtonStyle(false);
        this.positiveButton.setOnFocusChangeListener(new FocusHandler(this, 6));
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        float n;
        if (this.isLandscape()) {
            n = 10.0f;
        }
        else {
            n = 16.0f;
        }
        layoutParams.topMargin = this.dp(n);
        linearLayout.addView(this.positiveButton, layoutParams);
    }

    /**
     * Returns the pixel width worked out by computeDialogWidth.
     */
    public int getPreferredDialogWidth() {
        return this.computeDialogWidth();
    }

    /**
     * Creates an empty layout; content appears only as the add methods are called.
     */
    public KaraokeResultView(final Context context) {
        super(context);
    }
}
