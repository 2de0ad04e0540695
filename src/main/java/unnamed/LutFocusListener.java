package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;

/**
 * Restyles a row of the LUT quick panel (FragmentHolder kind 12) as it gains or loses focus.
 */
public final class LutFocusListener implements View.OnFocusChangeListener {
    public final FragmentHolder adapter;
    public final FocusArgument item;

    public LutFocusListener(FragmentHolder adapter, FocusArgument item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LutQuickPanel.styleItem((MaterialTextView) view, item.isSelected(), hasFocus);
    }
}
