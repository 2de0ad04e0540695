package unnamed;

import android.content.DialogInterface;

/**
 * The novel (flag 1) or comic (flag 0) site dialog closed: its chips are taken down, so the
 * controller holds no views of the closed dialog.
 */
public final class FilterDismissListener implements DialogInterface.OnDismissListener {
    public final SiteFilterController filter;
    public final int flag;

    public FilterDismissListener(SiteFilterController filter, int flag) {
        this.filter = filter;
        this.flag = flag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (filter.chipGroup != null) filter.chipGroup.removeAllViews();
        filter.chipGroup = null;
    }
}
