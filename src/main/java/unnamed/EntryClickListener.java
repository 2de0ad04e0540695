package unnamed;

import android.view.View;

/**
 * The buttons of a custom CSP row: 0 switches the entry on or off, 1 makes its site the VOD home.
 */
public final class EntryClickListener implements View.OnClickListener {
    public final ItemHolder holder;
    public final ListEntry entry;
    public final int action;

    public EntryClickListener(ItemHolder holder, ListEntry entry, int action) {
        this.holder = holder;
        this.entry = entry;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        CustomCspAdapter adapter = holder.adapter;
        DanmakuLoader owner = adapter.owner;
        if (action == 0) {
            entry.data.addProperty("disabled", owner.isEntryEnabled(entry));
            owner.save();
        } else {
            owner.selectedKey.set(entry.getSite().getKey());
        }
        adapter.d();
    }
}
