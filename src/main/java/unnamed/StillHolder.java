package unnamed;

import android.view.View;
import android.widget.ImageView;

/**
 * A still-image row of FragmentHolder (kind 20); the adapter sets still after inflating.
 */
public final class StillHolder extends RecyclerHolder {
    public ImageView still;

    public StillHolder(View itemView) {
        super(itemView);
    }
}
