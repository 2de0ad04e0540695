/*
 * Handles clicks on recycler items, with key choosing the behaviour. Key 0 shows a Collect's
 * results in the owning CollectFragment and marks that site as selected. Key 1 moves the lab
 * list's selection and applies the chosen result to the LabActivity. Other keys pass a category
 * item and its position to the fragment owner's onTypeSelected. The runtime types of data and
 * adapter must match the key, or the casts throw ClassCastException.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Collect;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabSettings;

import java.util.concurrent.ExecutorService;

public final class ClickAction implements View.OnClickListener {
    public final Object data;
    public final RecyclerAdapter adapter;
    public final int position;

    // 0: CollectAdapter
    // 1: AdapterHolder
    // 2: FragmentHolder
    // other: FragmentHolder
    public final int key;

    public ClickAction(RecyclerAdapter adapter, int position, Object data, int key) {
        this.key = key;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.key) {
            case 0: {
                Collect collect = (Collect) this.data;
                CollectAdapter ca = (CollectAdapter) adapter;
                CollectFragment fragment = ca.fragment;
                // Replaces the result list with this Collect's entries and passes a
                // CollectRunnable with mode 2 along with the list.
                fragment.resultAdapter.submitList(collect.getList(), new CollectRunnable(fragment, 2));
                CollectAdapter siteAdapter = fragment.siteAdapter;
                // Only the clicked position ends up selected and every other site is cleared; the
                // whole range is then redrawn so the old highlight disappears too.
                for (int i = 0; i < siteAdapter.getItemCount(); i++) {
                    ((Collect) siteAdapter.getItem(i)).setSelected(i == this.position);
                }
                siteAdapter.notifyItemRangeChanged(0, siteAdapter.getItemCount());
                // The fragment's scroll listener takes over this Collect's page, so later paging
                // follows this site's results.
                fragment.scrollListener.page = collect.getPage();
                return;
            }
            case 1: {
                LabResult value = (LabResult) data;
                AdapterHolder adapterHolder = (AdapterHolder) adapter;
                // The old position is read before being overwritten so both rows can be refreshed:
                // the old one loses its selected look and the new one gains it. If both are the
                // same, that row is notified twice.
                int selectedPosition = adapterHolder.selectedPosition;
                adapterHolder.selectedPosition = position;
                adapterHolder.notifyItemChanged(selectedPosition);
                adapterHolder.notifyItemChanged(this.position);
                LabActivity activity = (LabActivity) adapterHolder.activity;
                // The chosen value is stored on the activity before applyMode runs with the mode
                // from the shared ExoLabHolder settings.
                activity.result = value.value;
                ExecutorService executor = LabSettings.executor;
                activity.applyMode(ExoLabHolder.settings.mode);
                return;
            }
            // Key 2 needs the owner to be a VodFragment; any other owner type throws
            // ClassCastException here.
            case 2: {
                com.tornerix.android.tv.bean.Class item = (com.tornerix.android.tv.bean.Class) data;
                VodFragment owner = (VodFragment) ((FragmentHolder) adapter).owner;
                owner.onTypeSelected(this.position, item);
                return;
            }
            // Any key other than 0, 1 or 2 lands here and needs an owner that implements
            // VodListener, not just a VodFragment.
            default: {
                com.tornerix.android.tv.bean.Class clazz = (com.tornerix.android.tv.bean.Class) data;
                VodListener listener = (VodListener) ((FragmentHolder) adapter).owner;
                listener.onTypeSelected(this.position, clazz);
                return;
            }
        }
    }
}
