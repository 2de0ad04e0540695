/*
 * Holds a list row's LinearLayout root along with its title text and icon, and passes the root to
 * RecyclerHolder as the item view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ItemViewHolder extends RecyclerHolder {
    public final LinearLayout root;
    public final TextView title;
    public final ImageView icon;

    public ItemViewHolder(LinearLayout root, TextView title, ImageView icon) {
        super(root);
        this.root = root;
        this.title = title;
        this.icon = icon;
    }
}
