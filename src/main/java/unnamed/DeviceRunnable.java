/*
 * Carries one device event from the DLNA manager to the cast screen: the manager, the device and
 * an action code are fixed at construction, and run applies them to the device list of the
 * manager's listener whenever the task executes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Device;

public final class DeviceRunnable implements Runnable {
    public final int action;
    public final DlnaManager adapter;
    public final Device device;

    public DeviceRunnable(DlnaManager detailAdapter, Device device, int action) {
        this.action = action;
        this.adapter = detailAdapter;
        this.device = device;
    }

    @Override
    public final void run() {
        int action = this.action;
        Device device = this.device;
        DlnaManager detailAdapter = this.adapter;
        // Action 0 adds the device after making the list visible (0 is View.VISIBLE); every other
        // code removes it.
        switch (action) {
            case 0:
                CastFragment detailViewHolder = detailAdapter.listener;
                ((RecyclerView) detailViewHolder.binding.recycler).setVisibility(0);
                detailViewHolder.deviceAdapter.add(device, null);
                return;
            default:
                detailAdapter.listener.deviceAdapter.remove(device, null);
                return;
        }
    }
}
