/*
 * RecyclerView holder that only wraps a view, with PLACEHOLDER_TYPE set to 0 in a static
 * initializer.
 */
package unnamed;

import android.view.View;

public final class PlaceholderViewHolder extends RecyclerHolder {

    public static final int PLACEHOLDER_TYPE;

    static {
        PLACEHOLDER_TYPE = 0;
    }

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
