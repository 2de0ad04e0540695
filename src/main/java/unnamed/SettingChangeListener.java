/*
 * Tab-selection listener for DanmakuDialog that updates a field on the host and then redraws it.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

/**
 * Kind 0 maps the selected tab's position to a scan mode. Any other kind treats the position as
 * the loaded state.
 */
public final class SettingChangeListener implements ProviderListener {

    public final int kind;
    public final DanmakuDialog host;

    public SettingChangeListener(DanmakuDialog host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab event) {
        switch (this.kind) {
            case 0:
                int code = event.getPosition();
                // Position 0 gives QUICK, position 2 gives DEEP, and any other position, such as
                // 1, gives STANDARD.
                this.host.mode = code != 0 ? code != 2 ? ScanMode.STANDARD : ScanMode.DEEP : ScanMode.QUICK;
                this.host.refreshUi();
                return;
            default:
                int code2 = event.getPosition();
                DanmakuDialog dialog = this.host;
                boolean z = true;
                // Only position 1 counts as loaded. Every other position sets loaded to false.
                if (code2 != 1) {
                    z = false;
                }
                dialog.loaded = z;
                // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of progressView and
                // contentView is shown. refreshUi runs after both are set.
                this.host.progressView.setVisibility(this.host.loaded ? 8 : 0);
                this.host.contentView.setVisibility(this.host.loaded ? 0 : 8);
                this.host.refreshUi();
                return;
        }
    }
}
