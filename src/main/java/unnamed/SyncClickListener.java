package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The header icons of the sync sheet. Kind 0 steps the sync mode (0, 1, 2, then 0 again) and
 * stores it; kind 1 picks favourites and kind 2 history as the data to sync, and searches the
 * network for devices.
 */
public final class SyncClickListener implements View.OnClickListener {
    public final SyncModeFragment fragment;
    public final int kind;

    public SyncClickListener(SyncModeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AppCompatImageView modeView = (AppCompatImageView) fragment.binding.modeView;
        switch (kind) {
            case 0: {
                // The icon and the tag change together, so isAllowed reads the mode shown.
                int mode = (Integer.parseInt(modeView.getTag().toString()) + 1) % 3;
                Prefs.put(mode, "sync_mode");
                modeView.setImageResource(fragment.modeIcons.getResourceId(mode, 0));
                modeView.setTag(String.valueOf(mode));
                return;
            }
            default: {
                boolean keep = kind == 1;
                fragment.dataType = keep ? "keep" : "history";
                ((AppCompatImageView) fragment.binding.keepView).setSelected(keep);
                ((AppCompatImageView) fragment.binding.historyView).setSelected(!keep);
                fragment.lifecycleHelper.refresh();
            }
        }
    }
}
