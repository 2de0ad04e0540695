/*
 * List row holding a search keyword; a long press deletes that keyword from the adapter's list,
 * updates the suggestion area and saves the remaining list as JSON.
 */
package unnamed;

import android.view.View;

import com.tornerix.android.tv.App;

import java.lang.reflect.Type;
import java.util.List;

public final class KeywordViewHolder extends RecyclerHolder implements View.OnLongClickListener {
    public final TwoTextHolder binding;
    public final FragmentHolder adapter;

    public KeywordViewHolder(FragmentHolder adapter, TwoTextHolder binding) {
        super(binding.titleView);
        this.adapter = adapter;
        this.binding = binding;
        // The long-click listener is attached to the title view, which is also the row's item
        // view.
        binding.titleView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        ((List) adapter.items).remove(getBindingAdapterPosition());
        RecyclerAdapter base = adapter;
        int position = getBindingAdapterPosition();
        base.notifyItemRangeRemoved(position, 1);
        ((SearchFragment) adapter.owner).setSuggestionsVisible(((List) adapter.items).size());
        String json = App.instance.gson.toJson(adapter.items);
        Type type = KeywordType.TYPE;
        // The whole remaining list is written under "keyword", replacing the earlier saved value.
        Prefs.put(json, "keyword");
        // Returning true consumes the long press so no click follows it.
        return true;
    }
}
