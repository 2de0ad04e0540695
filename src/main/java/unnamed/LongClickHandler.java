/*
 * Handles long presses for several different screens, picking the behaviour from the kind given at
 * construction and casting target and data to the types that behaviour expects. The return value
 * tells Android whether the press was consumed: most branches return true, while some return false
 * when the action cannot run or pass on a delegate's answer.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Channel;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.lab.CommandAdapter;
import com.tornerix.android.tv.lab.CommandMenu;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabItemAdapter;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.util.ArrayList;

public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;
    public final Object target;
    public final Object data;

    public LongClickHandler(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            // Toggles the channel in the Keep store, keyed by channel name, and shows a toast for
            // removal or addition; while the current group is hidden nothing happens and the press
            // is not consumed.
            case 0: {
                PagingScroller scroller = (PagingScroller) this.target;
                Channel channel = (Channel) this.data;
                LiveActivity activity = scroller.activity;
                if (activity.currentGroup.isHidden()) {
                    return false;
                }
                boolean exist = Keep.exist(channel.getName());
                PlaybackHelper.showToastResource(exist ? R.string.keep_del : R.string.keep_add);
                // When the channel is already kept and the current group is the keep group, its
                // row is also removed from the visible channel list before it leaves group 0 and
                // its Keep entry is deleted.
                if (exist) {
                    if (activity.currentGroup.isKeep()) {
                        PagingScroller pagingScroller = activity.channelAdapter;
                        ArrayList<Channel> channels = pagingScroller.items;
                        int index = pagingScroller.indexOf(channel);
                        if (index != -1) {
                            channels.remove(index);
                            int i = pagingScroller.selected;
                            // Selection follows the removal: removing the selected row clears it
                            // to -1, and removing a row above it shifts it down, so selected 5
                            // becomes 4 when row 2 is removed.
                            if (i == index) {
                                pagingScroller.selected = -1;
                            } else if (i > index) {
                                pagingScroller.selected = i - 1;
                            }
                            // windowStart and windowEnd are clamped to the new size with the start kept at
                            // or below the end, so the visible window stays valid after the list shrinks.
                            pagingScroller.windowStart = Math.min(pagingScroller.windowStart, channels.size());
                            int min = Math.min(pagingScroller.windowEnd, channels.size());
                            pagingScroller.windowEnd = min;
                            if (pagingScroller.windowStart > min) {
                                pagingScroller.windowStart = min;
                            }
                            pagingScroller.refresh();
                        }
                    }
                    activity.groupAdapter.getGroup(0).getChannel().remove(channel);
                    Keep.delete(channel.getName());
                } else {
                    // A channel not yet kept is added to group 0 and saved as a Keep of type 1
                    // under its name.
                    activity.groupAdapter.getGroup(0).add(channel);
                    Keep keep = new Keep();
                    keep.setKey(channel.getName());
                    keep.setType(1);
                    keep.save();
                }
                return true;
            }
            case 1: {
                DeviceAdapter adapter = (DeviceAdapter) this.target;
                Device device = (Device) this.data;
                // The press counts as consumed only when the adapter's listener allows this
                // device.
                return ((DeviceListener) adapter.listener).isAllowed(device);
            }
            case 2: {
                CommandAdapter adapter = (CommandAdapter) this.target;
                LabModels.Command command = (LabModels.Command) this.data;
                LabDetailActivity activity = adapter.activity;
                CommandMenu.show(activity, adapter.source, command, new RunnableTask(activity, 25));
                return true;
            }
            case 3: {
                LabItemAdapter adapter = (LabItemAdapter) this.target;
                LabModels.Item item = (LabModels.Item) this.data;
                LabActivity activity = adapter.hostActivity;
                // Builds a popup with two entries, item ids 1 and 2 in that order, whose
                // selections go to a MultiActionTask for this item.
                CallbackHolder popup = new CallbackHolder(activity, view, 0, R.attr.popupMenuStyle, 0);
                MenuList menuItem = (MenuList) popup.menu;
                menuItem.add(0, 1, 0, R.string.lab_copy_link);
                menuItem.add(0, 2, 1, R.string.lab_export_file);
                popup.listener = new MultiActionTask(activity, item, 14);
                PopupHelper helper = (PopupHelper) popup.helper;
                // A popup already showing consumes the press without reopening; one without an
                // anchor is reported and the press is not consumed.
                if (helper.isShowing()) {
                    return true;
                }
                if (helper.anchor == null) {
                    Logger2.fail("MenuPopupHelper cannot be used without an anchor");
                    return false;
                }
                helper.show(0, 0, false, false);
                return true;
            }
            case 4: {
                SiteAdapter siteAdapter = (SiteAdapter) this.target;
                RecyclerHolder holder = (SiteHolder) this.data;
                SiteGroupDialog dialog = siteAdapter.listener;
                // Dragging needs a drag helper and a holder still bound to an adapter position,
                // since -1 is RecyclerView.NO_POSITION; the keyword field's keyboard is hidden
                // before the drag starts.
                if (dialog.dragHelper == null || holder.getBindingAdapterPosition() == -1) {
                    return false;
                }
                PatternHolder.hideKeyboard((TextInputEditText) dialog.binding.keyword);
                dialog.dragHelper.startDrag(holder);
                return true;
            }
            case 5: {
                // Forwards the episode to the VideoActivity listener and always consumes the
                // press.
                AdapterHolder adapter = (AdapterHolder) this.target;
                Episode episode = (Episode) this.data;
                ((VideoActivity) adapter.listener).onEpisodeLongClick(episode);
                return true;
            }
            // Kinds 6, 7 and any other kind all forward the Vod to the holder's view model and
            // return its answer.
            case 6: {
                LayoutViewHolder holder = (LayoutViewHolder) this.target;
                Vod vod = (Vod) this.data;
                return holder.viewModel.onItemLongClick(vod);
            }
            case 7: {
                LayoutViewHolder holder = (LayoutViewHolder) this.target;
                Vod vod = (Vod) this.data;
                return holder.viewModel.onItemLongClick(vod);
            }
        }
        LayoutViewHolder holder = (LayoutViewHolder) this.target;
        Vod vod = (Vod) this.data;
        return holder.viewModel.onItemLongClick(vod);
    }
}
