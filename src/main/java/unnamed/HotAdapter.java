/*
 * Shows the words of one hot list, which setItems hands to update on the base list. Each row shows
 * the title of its Word.Data. Clicking a row puts that title into the search fragment's keyword
 * box and runs the search at once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Word;

import java.util.ArrayList;

/**
 * One hot list of the search screen (series, films or shows); a click searches the word.
 */
public final class HotAdapter extends LiveValue {
    public final SearchFragment fragment;

    public HotAdapter(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public void setItems(ArrayList items) {
        update(items);
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MaterialTextView view = (MaterialTextView) ValueObject.inflate(parent, R.layout.adapter_search_word, parent, false);
        return new SearchWordViewHolder(new LabelBinding(view, view, 6));
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        SearchWordViewHolder wordHolder = (SearchWordViewHolder) holder;
        // The title is read at bind time and captured by the click listener, so a click searches
        // the word this row showed.
        String title = ((Word.Data) getItem(position)).getTitle();
        wordHolder.binding.text.setText(title);
        wordHolder.binding.text.setOnClickListener(view -> {
            fragment.binding.keyword.setText(title);
            // The cursor goes after the last character, so further typing extends the word.
            fragment.binding.keyword.setSelection(title.length());
            fragment.search();
        });
    }
}
