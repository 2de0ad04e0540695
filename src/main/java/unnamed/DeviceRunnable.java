package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.bean.Device;

public final class DeviceRunnable implements Runnable {
    public final int action;
    public final DetailAdapter adapter;
    public final Device device;

    public DeviceRunnable(DetailAdapter detailAdapter, Device device, int action) {
        this.action = action;
        this.adapter = detailAdapter;
        this.device = device;
    }

    @Override
    public final void run() {
        int action = this.action;
        Device device = this.device;
        DetailAdapter detailAdapter = this.adapter;
        // Action 0 makes the list visible before adding the device, so the first entry shows.
        // Every other action removes the device.
        switch (action) {
            case 0:
                DetailViewHolder detailViewHolder = detailAdapter.holder;
                ((RecyclerView) detailViewHolder.binding.recycler).setVisibility(0);
                detailViewHolder.adapter.add(device, null);
                return;
            default:
                detailAdapter.holder.adapter.remove(device, null);
                return;
        }
    }
}
