package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Runs once the sync sheet's device list is shown: the list is hidden while it is empty. */
public final class DeviceSelectCallback implements Runnable {
    public final SyncModeFragment fragment;
    public final int kind;

    public DeviceSelectCallback(SyncModeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The sheet may be gone by the time the list is applied.
        if (fragment.binding == null) return;
        ((RecyclerView) fragment.binding.deviceList).setVisibility(fragment.adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
