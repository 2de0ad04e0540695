package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * The icon of a text field: the icon button, and the long-click handler that also decides
 * whether its tooltip shows.
 */
public final class IconLayout {
    public final CheckableImageButton iconView;
    public View.OnLongClickListener longClickListener;

    public IconLayout(CheckableImageButton iconView) {
        this.iconView = iconView;
    }
}
