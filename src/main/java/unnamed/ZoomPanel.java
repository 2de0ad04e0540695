package unnamed;

import android.widget.TextView;

import java.util.Locale;

/**
 * A zoomable view with the label (V) that shows its scale in percent; J0 writes the scale into a
 * label.
 */
public final class ZoomPanel {
    public final ZoomLayout zoomLayout;
    public final TextView V;

    public ZoomPanel(ZoomLayout zoomLayout, TextView label) {
        this.zoomLayout = zoomLayout;
        this.V = label;
    }

    public void J0(TextView label) {
        label.setText(String.format(Locale.ROOT, "%d%%", Math.round(zoomLayout.controller.scale * 100)));
    }
}
