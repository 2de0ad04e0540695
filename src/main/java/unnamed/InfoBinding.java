package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of the live info strip over the video (view_widget_live): the channel with the
 * programme on air.
 */
public final class InfoBinding implements ViewBinding {
    public final View root;
    public final MaterialTextView title;

    public InfoBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.infoTitle);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
