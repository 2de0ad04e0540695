/*
 * Long-click handler for a live entry in LiveDialogFragment's list. Type 0 works on the boot flag
 * and any other type on the pass flag. In both cases the inverse of the clicked entry's flag goes,
 * through SettingSaver, to every config returned by LiveConfigFactory.getAll(), and the whole list
 * is rebound.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.bean.Live;

import java.util.List;

public final class LiveLongClickListener implements View.OnLongClickListener {
    public final int type;
    public final BoundAdapter holder;
    public final Live live;

    public LiveLongClickListener(BoundAdapter holder, Live live, int i) {
        this.type = i;
        this.holder = holder;
        this.live = live;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                LiveDialogFragment liveDialogFragment = (LiveDialogFragment) this.holder.owner;
                Live live = this.live;
                // The new value comes only from the entry that was long-clicked, but SettingSaver
                // receives it for each config in the list.
                boolean z = !live.isBoot();
                LiveConfigFactory.INSTANCE.getAll().forEach(new SettingSaver(z, 0));
                BoundAdapter adapter = liveDialogFragment.adapter;
                // Notifying the full range from 0 to the item count rebinds every row, so each one
                // shows the changed flag.
                adapter.notifyRange(0, ((List) adapter.items).size());
                // Both branches return true, so the long click is consumed and no click follows.
                return true;
            default:
                LiveDialogFragment liveDialogFragment2 = (LiveDialogFragment) this.holder.owner;
                Live live2 = this.live;
                boolean z2 = !live2.isPass();
                LiveConfigFactory.INSTANCE.getAll().forEach(new SettingSaver(z2, 1));
                BoundAdapter adapter2 = liveDialogFragment2.adapter;
                adapter2.notifyRange(0, ((List) adapter2.items).size());
                return true;
        }
    }
}
