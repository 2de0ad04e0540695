package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pressing a proxy rule's drag handle starts dragging its row.
 */
public final class RuleTouchListener implements View.OnTouchListener {
    public final ProxyRuleAdapter adapter;
    public final ProxyRuleHolder holder;

    public RuleTouchListener(ProxyRuleAdapter adapter, ProxyRuleHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || adapter.dragCallback == null) return false;
        adapter.dragCallback.startDrag(holder);
        return true;
    }
}
