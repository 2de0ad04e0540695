package unnamed;

import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Scrolls the site list's group strip so the button sits in its middle; kind 0 jumps there, any
 * other kind scrolls smoothly.
 */
public final class SelectedScrollTask implements Runnable {
    public final SiteGroupDialog dialog;
    public final View button;
    public final int kind;

    public SelectedScrollTask(SiteGroupDialog dialog, View button, int kind) {
        this.dialog = dialog;
        this.button = button;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (dialog.binding == null) return;
        HorizontalScrollView strip = (HorizontalScrollView) dialog.binding.groupScroll;
        int x = Math.max(0, button.getLeft() - (strip.getWidth() - button.getWidth()) / 2);
        if (kind == 0) strip.scrollTo(x, 0);
        else strip.smoothScrollTo(x, 0);
    }
}
