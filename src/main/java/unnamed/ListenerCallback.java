package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Runs on the cast sheet's main thread. Kind 0: the cast was taken, so the sheet closes. Kind 1:
 * the device list was applied, so it shows when it has devices. Kind 2: the list was emptied, so it
 * hides and the network is searched again.
 */
public final class ListenerCallback implements Runnable {
    public final CastFragment fragment;
    public final int kind;

    public ListenerCallback(CastFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (fragment.isAdded()) fragment.dismiss();
            return;
        }
        if (fragment.binding == null) return;
        if (kind == 2) {
            ((RecyclerView) fragment.binding.recycler).setVisibility(View.GONE);
            fragment.castListener.refresh();
            return;
        }
        ((RecyclerView) fragment.binding.recycler).setVisibility(fragment.deviceAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
