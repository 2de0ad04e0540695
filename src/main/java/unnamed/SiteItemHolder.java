package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * A site row of the local source list (FragmentHolder kind 9, item_local_source): a check box for
 * showing it as a tab, the site's button and its detail button.
 */
public final class SiteItemHolder extends RecyclerHolder {
    public final MaterialCheckBox checkBox;
    public final MaterialButton button;
    public final MaterialButton detailButton;

    public SiteItemHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.check);
        button = itemView.findViewById(R.id.site);
        detailButton = itemView.findViewById(R.id.info);
    }
}
