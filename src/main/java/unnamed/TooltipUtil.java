/*
 * Passes the given text straight to the view's setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class TooltipUtil {

    public static void setTooltip(View view, CharSequence tooltip) {
        view.setTooltipText(tooltip);
    }
}
