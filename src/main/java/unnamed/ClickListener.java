package unnamed;

import android.view.View;

/**
 * Both variants do the same thing. The holder's position is read when the click happens, not when
 * the listener is made, so it stays correct after items move.
 */
public final class ClickListener implements View.OnClickListener {
    public final int variant;
    public final ItemSelector listener;
    public final ItemViewHolder source;

    public ClickListener(ItemSelector itemSelector, ItemViewHolder viewHolder, int variant) {
        this.variant = variant;
        this.listener = itemSelector;
        this.source = viewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        ItemViewHolder viewHolder = this.source;
        ItemSelector itemSelector = this.listener;
        switch (i) {
            case 0:
                itemSelector.select(viewHolder.getPosition());
                return;
            default:
                itemSelector.select(viewHolder.getPosition());
                return;
        }
    }
}
