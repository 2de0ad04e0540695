/*
 * Each change copies the current list, edits the copy and submits it, so ListAdapter diffs it
 * against the shown rows using DIFF. Each row is one focusable text view built in code and rebound
 * with fresh listeners.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices found for casting or syncing, one row each. A click reports the device to the
 * listener (onDeviceSelected); with kind 0 a long click asks the listener (isAllowed). Changes are
 * diffed in the background; the Runnable runs once a change is shown.
 */
public final class DeviceAdapter extends ListAdapter<Device, RecyclerHolder> {
    public final int kind;
    public final Object listener;

    /**
     * Rows match by Device.equals, the same test that indexOf and remove use. A matched row is
     * redrawn only when its name or ip differs.
     */
    public static final DiffUtil.ItemCallback<Device> DIFF = new DiffUtil.ItemCallback<Device>() {
        @Override
        public boolean areItemsTheSame(Device oldItem, Device newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Device oldItem, Device newItem) {
            return oldItem.getName().equals(newItem.getName()) && oldItem.getIp().equals(newItem.getIp());
        }
    };

    public DeviceAdapter(Object listener, int kind) {
        super(DIFF);
        this.listener = listener;
        this.kind = kind;
    }

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter.
     */
    public void setItems(List<Device> items, Runnable then) {
        submitList(new ArrayList<>(items), then);
    }

    // Adds the device, or replaces the one equal to it.
    public void add(Device device, Runnable then) {
        // getCurrentList cannot be modified, and submitting the same list instance again is
        // ignored, so edits go to a copy.
        ArrayList<Device> items = new ArrayList<>(getCurrentList());
        int index = items.indexOf(device);
        // An equal device already shown is swapped in place and keeps its row position; a new one
        // goes last.
        if (index >= 0) items.set(index, device);
        else items.add(device);
        submitList(items, then);
    }

    public void updateDevice(Device device, Runnable then) {
        add(device, then);
    }

    public void remove(Device device, Runnable then) {
        ArrayList<Device> items = new ArrayList<>(getCurrentList());
        // A device not in the list leaves the list unchanged, but the copy is still submitted.
        items.remove(device);
        submitList(items, then);
    }

    public void clear(Runnable then) {
        submitList(new ArrayList<>(), then);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView text = new MaterialTextView(parent.getContext());
        int padding = DisplayUtil.dp(12);
        text.setPadding(padding, padding, padding, padding);
        // Focusable, so the row can take focus from key navigation.
        text.setFocusable(true);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerHolder(text);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        Device device = getItem(position);
        MaterialTextView text = (MaterialTextView) holder.itemView;
        text.setText(device.getName());
        // Listeners are set on every bind because holders are reused for other devices.
        text.setOnClickListener(new ActionClickListener2(this, device, 11));
        // kind is fixed for the adapter, so a reused holder never carries a long-click listener
        // from another kind.
        if (kind == 0) text.setOnLongClickListener(new LongClickHandler(this, device, 1));
    }
}
