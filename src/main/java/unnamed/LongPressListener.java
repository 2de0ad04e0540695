package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * Long presses in the site list; kind 5, the block icon: the site config loads again and the
 * list follows it. Kind 4, the caption row of the player settings: the system caption settings
 * open.
 */
public final class LongPressListener implements View.OnLongClickListener {
    public final SiteGroupDialog dialog;
    public final PlayerSettingFragment fragment;
    public final int kind;

    public LongPressListener(SiteGroupDialog dialog, int kind) {
        this.dialog = dialog;
        this.fragment = null;
        this.kind = kind;
    }

    public LongPressListener(PlayerSettingFragment fragment, int kind) {
        this.dialog = null;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (kind == 4) {
            fragment.startActivity(new Intent("android.settings.CAPTIONING_SETTINGS"));
            return true;
        }
        HistoryRepository.load(AppState.instance.getConfig(), new ErrorSuccessCallback(dialog, 4));
        return true;
    }
}
