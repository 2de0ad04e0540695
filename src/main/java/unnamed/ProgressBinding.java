package unnamed;

import android.view.View;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of the progress view (view_progress): its root and the spinning indicator.
 */
public final class ProgressBinding implements ViewBinding {
    public final View root;
    public final CircularProgressIndicator indicator;

    public ProgressBinding(View root, CircularProgressIndicator indicator) {
        this.root = root;
        this.indicator = indicator;
    }

    public static ProgressBinding bind(View view) {
        return new ProgressBinding(view, view.findViewById(R.id.indicator));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
