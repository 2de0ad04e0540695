package unnamed;

import android.view.View;

/**
 * A focused custom CSP row grows a little, so the D-pad position shows on a TV.
 */
public final class RowFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.02f : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(120).start();
    }
}
