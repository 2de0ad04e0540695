package unnamed;

import android.view.View;

import java.lang.reflect.Method;

/**
 * Sets a view's frame and its transition visibility. Before API 29 the view's hidden methods are
 * called by reflection; a platform without them leaves the view unchanged.
 */
public class CompatViewImpl {
    public void setBounds(View view, int left, int top, int right, int bottom) {
        try {
            Method method = View.class.getDeclaredMethod("setLeftTopRightBottom", int.class, int.class, int.class, int.class);
            method.setAccessible(true);
            method.invoke(view, left, top, right, bottom);
        } catch (ReflectiveOperationException e) {
            // Hidden method missing on this platform.
        }
    }

    /** Sets the visibility shown during a transition, without touching the view's own flags. */
    public void setAlpha(View view, int visibility) {
        try {
            Method method = View.class.getDeclaredMethod("setTransitionVisibility", int.class);
            method.setAccessible(true);
            method.invoke(view, visibility);
        } catch (ReflectiveOperationException e) {
            // Hidden method missing on this platform.
        }
    }
}
