/*
 * Shows one category filter's values as a row of focusable text chips built in code. Each bind
 * sets a value's selected state and attaches an ActionClickListener2 of kind 17 that gets this
 * adapter and the value.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.tornerix.android.tv.bean.Filter;
import com.tornerix.android.tv.bean.Value;

import java.util.List;

/**
 * The values of one filter of a category, in a row of VodFragment's filter list (FragmentHolder
 * kind 4); a clicked value is selected and applied to the shown category (ActionClickListener2
 * kind 17).
 */
public final class ValueAdapter extends RecyclerAdapter {
    public final VodFragment fragment;
    public final String key;
    public final List<Value> items;

    public ValueAdapter(VodFragment fragment, Filter filter) {
        this.fragment = fragment;
        this.key = filter.getKey();
        this.items = filter.getValue();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView view = new MaterialTextView(parent.getContext());
        // -2 is WRAP_CONTENT, so each chip is as wide as its text and 36 dp high.
        view.setLayoutParams(new RecyclerView.LayoutParams(-2, DisplayUtil.dp(36)));
        view.setBackgroundResource(R.drawable.selector_live_item);
        view.setFocusable(true);
        // 17 is Gravity.CENTER.
        view.setGravity(17);
        view.setSingleLine(true);
        view.setTextColor(0xFFFFFFFF);
        view.setPadding(DisplayUtil.dp(12), 0, DisplayUtil.dp(12), 0);
        return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolderItem(RecyclerHolder holder, int position) {
        Value value = items.get(position);
        MaterialTextView view = ((TextViewHolder) holder).textView;
        view.setText(value.getN());
        // Selection is set on every bind because a recycled view still shows the state of the
        // value it held before.
        view.setSelected(value.isSelected());
        // A new listener on each bind ties the click to this position's value, not to the value
        // the recycled view first showed.
        view.setOnClickListener(new ActionClickListener2(this, value, 17));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
