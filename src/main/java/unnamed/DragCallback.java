/*
 * Handles drag-and-drop reordering for four owners, chosen by mode. Mode 0 forwards moves to a
 * DanmakuLoader listener and allows them only while dragEnabled is set. Mode 1 reorders a
 * PlayerButtonConfigDialog button list using long-press drags. Mode 2 swaps ConfigFragment2 proxy
 * rules, and any other value reorders SiteGroupDialog sites. Each branch casts owner to the type
 * its mode expects, so a constructor's mode and owner must match or the cast throws. Modes 1 and 3
 * persist the order as soon as a move is accepted.
 */
package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

// Drag-to-reorder callback shared by several dialogs; mode selects the dialog it works for
public final class DragCallback extends DragTouchCallback {

    /**
     * 0, 1 and 2 select their own branches; any other value takes the site branch.
     */
    public final int mode;
    public final BaseDialogFragment owner;

    /**
     * Fixes mode 3, which reaches only the default branch in each switch. Long-press dragging
     * therefore stays off, and moves go to the site branch of onMove.
     */
    public DragCallback(final SiteGroupDialog group) {
        super(15);
        this.mode = 3;
        this.owner = group;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerHolder viewHolder) {
        switch (this.mode) {
            // only movable while dragging is enabled in the dialog
            case 0:
                return ((DanmakuLoader) owner).dragEnabled ? super.getMovementFlags(recyclerView, viewHolder) : 0;
            default:
                return super.getMovementFlags(recyclerView, viewHolder);
        }
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        // Only mode 1 starts drags on long press; every other mode returns false.
        switch (this.mode) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    // Moves the dragged item to the target position and persists the new order where needed
    @Override
    public final boolean onMove(RecyclerHolder source, RecyclerHolder target) {
        switch (this.mode) {
            case 0:
                ((DanmakuLoader) this.owner).listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
                return true;
            case 1: {
                FragmentHolder adapter = ((PlayerButtonConfigDialog) this.owner).adapter;
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                ArrayList buttons = (ArrayList) adapter.items;
                // Rejects NO_POSITION (-1), out-of-range and same-slot moves. Example: moving
                // [A,B,C,D] from 0 to 2 removes A to give [B,C,D], then inserts at 2 to give
                // [B,C,A,D]. The range update rebinds rows 0 to 2.
                if (from != -1 && to != -1 && from >= 0 && to >= 0 && from < buttons.size() && to < buttons.size() && from != to) {
                    buttons.add(to, buttons.remove(from));
                    ListStore.saveOrder(adapter.getKeys());
                    adapter.notifyItemMoved(from, to);
                    adapter.notifyItemRangeChanged(Math.min(from, to), Math.abs(from - to) + 1);
                    // The listener is read from the adapter's owner and may be null.
                    ChangeListener2 onChanged = ((PlayerButtonConfigDialog) adapter.owner).prefsHelper;
                    if (onChanged != null) {
                        onChanged.run();
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                final ConfigFragment2 this2 = (ConfigFragment2) this.owner;

                ProxyRuleAdapter groupAdapter = this2.adapter;

                int swipedPos = source.getAdapterPosition();
                int targetPos = target.getAdapterPosition();

                final ArrayList items = groupAdapter.rules;
                // Bounds are checked on adapter positions, and both positions are then mapped with
                // toDisplayIndex before the swap. refreshList runs and true is returned even when
                // the bounds check fails.
                if (swipedPos >= 0 && targetPos >= 0 && swipedPos < items.size() && targetPos < items.size()) {
                    int realFrom = groupAdapter.toDisplayIndex(swipedPos);
                    int realTo = groupAdapter.toDisplayIndex(targetPos);
                    Collections.swap(items, realFrom, realTo);
                    groupAdapter.notifyItemMoved(swipedPos, targetPos);
                    groupAdapter.notifyItemRangeChanged(Math.min(swipedPos, targetPos), Math.abs(swipedPos - targetPos) + 1);
                }
                this2.refreshList();
                return true;
            }
            default: {
                // maps the move in the visible list onto the full site list and saves the order
                final SiteAdapter siteAdapter = ((SiteGroupDialog) this.owner).adapter;
                final int visualDragIdx = source.getAdapterPosition();
                final int visualTargetIdx = target.getAdapterPosition();

                if (visualDragIdx != -1 && visualTargetIdx != -1 && visualDragIdx >= 0 && visualTargetIdx >= 0 && visualDragIdx < siteAdapter.visibleSites.size() && visualTargetIdx < siteAdapter.visibleSites.size() && visualDragIdx != visualTargetIdx) {
                    final Site dragSite = (Site) siteAdapter.visibleSites.get(visualDragIdx);
                    final Site targetSite = (Site) siteAdapter.visibleSites.get(visualTargetIdx);
                    // movingDown decides whether the site lands after or before the target in the
                    // full list. Example: the full list is [A,X,B,C] with X hidden, so the visible
                    // list is [A,B,C]. Dragging A onto C removes A to give [X,B,C] and corrects
                    // the target index from 3 to 2. A is inserted at 3, giving [X,B,C,A], which
                    // matches the visible [B,C,A].
                    final boolean movingDown = visualDragIdx < visualTargetIdx;
                    final ArrayList<Site> fullList = siteAdapter.allSites;

                    final int fullDragIdx = fullList.indexOf(dragSite);
                    final int fullTargetIdx = fullList.indexOf(targetSite);

                    // If either site is missing from the full list, that list is left as is while
                    // the visible list still moves.
                    if (fullDragIdx >= 0 && fullTargetIdx >= 0 && fullDragIdx != fullTargetIdx) {
                        fullList.remove(fullDragIdx);
                        final int correctedTargetIdx = fullDragIdx < fullTargetIdx ? fullTargetIdx - 1 : fullTargetIdx;
                        final int insertIdx = movingDown ? correctedTargetIdx + 1 : correctedTargetIdx;
                        // Clamps the insert index into 0..size so the add cannot go out of bounds.
                        fullList.add(Math.max(0, Math.min(insertIdx, fullList.size())), dragSite);
                    }

                    siteAdapter.visibleSites.remove(visualDragIdx);
                    siteAdapter.visibleSites.add(visualTargetIdx, dragSite);
                    siteAdapter.notifyItemMoved(visualDragIdx, visualTargetIdx);

                    final ArrayList<Site> sites = siteAdapter.allSites;
                    Type orderType = GsonTypes.TYPE;
                    if (sites != null) {
                        ArrayList<String> keys = new ArrayList<>();
                        // Only non-null sites with non-empty keys are saved, as a JSON array of
                        // keys in full-list order.
                        for (Site site : sites) if (site != null && !TextUtils.isEmpty(site.getKey())) keys.add(site.getKey());
                        // The preference key carries the user id, so each user keeps a separate
                        // order.
                        String key = "site_dialog_order_" + HistoryRepository.getUserId();
                        Prefs.put(App.instance.gson.toJson(keys), key);
                    }
                    return true;
                }
                return false;
            }
        }
    }

    public DragCallback(BaseDialogFragment owner, int mode) {
        super(3);
        this.mode = mode;
        this.owner = owner;
    }
}
