package unnamed;

import android.view.View;

/**
 * A click on a row of one of FragmentHolder's lists; kind 2 is a line of a channel, handed to the
 * list's owner.
 */
public final class IndexClickListener implements View.OnClickListener {
    public final FragmentHolder holder;
    public final int position;
    public final int kind;

    public IndexClickListener(FragmentHolder holder, int position, int kind) {
        this.holder = holder;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((AdapterListener) holder.owner).onItemClick(position);
    }
}
