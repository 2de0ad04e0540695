/*
 * Passes window insets to an InsetsListener and returns what it produces. Below API 30 it also
 * applies the raw insets to the stored view, and insets equal to lastInsets skip both the cache
 * update and requestApplyInsets. New insets are stored in lastInsets and, below API 30, trigger
 * requestApplyInsets on the dispatching view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsListener callback;
    public InsetsCompat lastInsets;
    public WindowInsetsApplier(View view, InsetsListener listener) {
        this.view = view;
        this.callback = listener;
        this.lastInsets = null;
    }
    @Override
    public WindowInsets onApplyWindowInsets(View view2, WindowInsets windowInsets) {
        InsetsCompat windowInsetsCompat = InsetsCompat.toInsetsCompat(windowInsets, view2);
        int i = Build.VERSION.SDK_INT;
        InsetsListener listener = this.callback;
        if (i < 30) {
            InsetsHelper.applyInsets(windowInsets, this.view);
            if (windowInsetsCompat.equals(this.lastInsets))
                return (listener.onApplyWindowInsets(view2, windowInsetsCompat)).toWindowInsets();
        }
        this.lastInsets = windowInsetsCompat;
        InsetsCompat wco = listener.onApplyWindowInsets(view2, windowInsetsCompat);
        if (i >= 30)
            return wco.toWindowInsets();
        WeakHashMap weakHashMap = ViewCompatHelper.viewMap;
        view2.requestApplyInsets();
        return wco.toWindowInsets();
    }
}
