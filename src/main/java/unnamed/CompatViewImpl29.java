package unnamed;

import android.view.View;

/**
 * API 29 and later, where both view methods are public.
 */
public class CompatViewImpl29 extends CompatViewImpl {
    @Override
    public void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void setAlpha(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
