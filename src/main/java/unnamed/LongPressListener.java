package unnamed;

import android.view.View;

/**
 * Long presses in the site list; kind 5, the block icon: the site config loads again and the
 * list follows it.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final SiteGroupDialog dialog;
    public final int kind;

    public LongPressListener(SiteGroupDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        HistoryRepository.load(AppState.instance.getConfig(), new ErrorSuccessCallback(dialog, 4));
        return true;
    }
}
