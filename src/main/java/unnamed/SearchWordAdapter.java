/*
 * An adapter that shows each Word.Data title in a MaterialTextView inflated from
 * adapter_search_word and attaches a click listener for each item; clickListener holds the
 * SearchFragment passed in.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.tornerix.android.tv.bean.Word;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public final class SearchWordAdapter extends LiveValue {

    public final SearchFragment clickListener;

    public SearchWordAdapter(SearchFragment host) {
        this.clickListener = host;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ValueObject.inflate(parent, R.layout.adapter_search_word, parent, false);
        // When inflation yields null, a null report naming rootView is made and no holder is
        // returned.
        if (view != null) {
            MaterialTextView textView = (MaterialTextView) view;
            LabelBinding binding = new LabelBinding(textView, textView, 5);
            return new SearchWordViewHolder(binding);
        }
        ErrorReporter2.reportNull("rootView");
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        SearchWordViewHolder wordHolder = (SearchWordViewHolder) holder;
        Word.Data item = (Word.Data) getItem(position);
        wordHolder.binding.text.setText(item.getTitle());
        // A new listener is made on each bind, carrying this adapter, the item and the code 25, so
        // a recycled view gets the listener for its current item.
        wordHolder.binding.text.setOnClickListener(
                new ActionClickListener2(this, item, 25));
    }
}
