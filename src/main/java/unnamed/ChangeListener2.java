package unnamed;

/**
 * Refreshes a summary of the player settings screen after a dialog changed its setting; kind
 * picks the row: 0 player buttons, 1 color LUT, 2 preload (performance), 3 mpv config.
 */
public final class ChangeListener2 implements Runnable {
    public final PlayerSettingFragment fragment;
    public final int kind;

    public ChangeListener2(PlayerSettingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.fragment.updatePlayerButtonSummary();
                return;
            case 1:
                this.fragment.binding.lutText.setText(LutConfig.getSummary());
                return;
            case 2:
                this.fragment.updatePreloadSummary();
                return;
            default:
                this.fragment.updateKernelItems();
                return;
        }
    }
}
