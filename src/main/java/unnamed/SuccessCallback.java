package unnamed;

import com.lanmo.android.lab.R;

/**
 * Callback of the main settings page (SettingFragment). kind 0 receives the cache size text for
 * the cache row; kind 1 follows a config load (VOD, live or wall): the labels show the configs in
 * use and the home page reloads; kind 2 follows a backup and tells how it went.
 */
public final class SuccessCallback extends ResultCallback3 {
    public final SettingFragment fragment;
    public final int kind;

    public SuccessCallback(SettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    // The cache size, formatted (kind 0).
    public void success(String text) {
        if (fragment.binding != null) fragment.binding.cacheText.setText(text);
    }

    @Override
    public void success() {
        if (kind == 1) {
            EventDispatcher.getDefault().post(new PlayerPerformanceEvent(EventType.COMMON));
            PlayerEvent.postReload();
        } else if (kind == 2) {
            MessageUtil.showToastResource(R.string.backup_success);
        }
    }

    @Override
    public void error() {
        if (kind == 2) MessageUtil.showToastResource(R.string.backup_fail);
    }

    @Override
    public void error(String message) {
        if (kind != 1) {
            super.error(message);
            return;
        }
        MessageUtil.showToast(message);
        EventDispatcher.getDefault().post(new PlayerPerformanceEvent(EventType.COMMON));
    }
}
