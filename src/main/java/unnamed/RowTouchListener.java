package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Kind 1: pressing a custom CSP row's drag handle starts dragging the row.
 */
public final class RowTouchListener implements View.OnTouchListener {
    public final ItemHolder holder;
    public final int kind;

    public RowTouchListener(ItemHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) return false;
        holder.adapter.owner.touchHelper.startDrag(holder);
        return true;
    }
}
