/*
 * Builds a progress dialog entirely in code: a title taken from message, a horizontal progress bar
 * and a detail text line, stacked in a vertical layout with a rounded, surface-colored background.
 * The fields progress, currentBytes and totalBytes are read by updateProgressView, which does
 * nothing until onCreateDialog has created the bar and text. onCreateDialog calls it once itself,
 * so values set beforehand appear when the dialog opens. onStart then sizes the window to the
 * screen width less 40dp, capped at 480dp, with wrap-content height.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.App;
import com.google.android.material.textview.MaterialTextView;

public final class DownloadProgressDialog
extends BaseDialogFragment2 {
    public ProgressBar progressBar;
    public MaterialTextView progressText;
    public String message = "";
    /**
     * Status line that always heads the detail text; the percent and byte sizes, when present, go
     * on the line below it.
     */
    public String preparingText = "\u51c6\u5907\u4e2d";
    /**
     * Percent for a bar whose max is 100; zero or less makes the bar indeterminate and leaves the
     * percent out of the text.
     */
    public int progress;
    public long currentBytes;
    public long totalBytes;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(this.requireContext(), ThemeUtil.dialogThemeRes(this.requireContext()));
        LinearLayoutCompat layout = new LinearLayoutCompat(this.requireContext());
        // 1 is the vertical orientation, so title, bar and detail stack top to bottom.
        layout.setOrientation(1);
        layout.setPadding(DisplayUtil.dp(20), DisplayUtil.dp(18), DisplayUtil.dp(20), DisplayUtil.dp(18));
        GradientDrawable background = new GradientDrawable();
        background.setColor(ThemeUtil.resolveColor(this.requireContext(), com.lanmo.android.lab.R.attr.colorSurface));
        background.setCornerRadius(DisplayUtil.dp(12));
        layout.setBackground(background);
        String message = this.message;
        int titleColor = ThemeUtil.resolveColor(this.requireContext(), com.lanmo.android.lab.R.attr.colorOnSurface);
        TextView title = new MaterialTextView(this.requireContext());
        title.setText(message);
        title.setTextSize(18.0f);
        title.setTextColor(titleColor);
        title.setLineSpacing(0.0f, 1.1f);
        // 8388611 is Gravity.START, so the title aligns to the leading edge in right-to-left
        // layouts as well.
        title.setGravity(8388611);
        // -1 and -2 are the framework's match-parent and wrap-content sizes.
        layout.addView(title, new MarginParams(-1, -2));
        (this.progressBar = new ProgressBar(this.requireContext(), null, android.R.attr.progressBarStyleHorizontal)).setMax(100);
        // Full width, 6dp tall, 16dp below the title.
        LinearLayout.LayoutParams barParams = new MarginParams(-1, DisplayUtil.dp(6));
        barParams.topMargin = DisplayUtil.dp(16);
        layout.addView(this.progressBar, barParams);
        int detailColor = ThemeUtil.resolveColor(this.requireContext(), com.lanmo.android.lab.R.attr.colorOnSurfaceVariant);
        MaterialTextView detail = new MaterialTextView(this.requireContext());
        detail.setText("");
        detail.setTextSize(13.0f);
        detail.setTextColor(detailColor);
        detail.setLineSpacing(0.0f, 1.1f);
        this.progressText = detail;
        LinearLayout.LayoutParams textParams = new MarginParams(-1, -2);
        textParams.topMargin = DisplayUtil.dp(10);
        layout.addView(this.progressText, textParams);
        // Shows any progress that was set before the views existed.
        this.updateProgressView();
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded drawable's corners show instead of
            // a rectangular frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    public final void updateProgressView() {
        ProgressBar progressBar = this.progressBar;
        // Returns early when onCreateDialog has not yet built the views.
        if (progressBar == null || this.progressText == null) return;
        progressBar.setIndeterminate(this.progress <= 0);
        int progress = this.progress;
        // Only positive progress is pushed, so while indeterminate the bar keeps whatever value it
        // last had.
        if (progress > 0) {
            this.progressBar.setProgress(progress);
        }
        long totalBytes = this.totalBytes;
        long currentBytes = this.currentBytes;
        String detail = "";
        String sizeText;
        // With a known total the size reads current / total; with only current bytes it is just
        // current; with neither it is empty.
        if (totalBytes > 0L) {
            sizeText = ApkInstaller.formatSize(currentBytes) + " / " + ApkInstaller.formatSize(this.totalBytes);
        } else if (currentBytes > 0L) {
            sizeText = ApkInstaller.formatSize(currentBytes);
        } else {
            sizeText = "";
        }
        if (this.progress > 0) {
            detail = HashUtils.appendNumber(new StringBuilder(), this.progress, "%");
        }
        if (!sizeText.isEmpty()) {
            // Percent and size are joined by a middle dot when both exist; either one alone stands
            // by itself.
            detail = !detail.isEmpty() ? ViewUtil.concat(detail, " \u00b7 ", sizeText) : sizeText;
        }
        TextView textView = this.progressText;
        String status = this.preparingText;
        // Without any detail the text is just the status, with no trailing newline.
        textView.setText(!detail.isEmpty() ? HashUtils.concat(status, "\n", detail) : status);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        Window window = dialog == null ? null : dialog.getWindow();
        // Skips sizing when there is no dialog or no window.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, on a 1080px screen where dp(40) is 80 and dp(480) is 960, the width is
        // min(1000, 960) = 960px.
        layoutParams.width = Math.min(DisplayUtil.screenWidth(App.instance) - DisplayUtil.dp(40), DisplayUtil.dp(480));
        layoutParams.height = -2;
        window.setAttributes(layoutParams);
    }
}
