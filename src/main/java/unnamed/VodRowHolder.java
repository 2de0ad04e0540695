package unnamed;

import android.widget.TextView;

/**
 * A text row of the search results list: the name, its site and remarks.
 */
public final class VodRowHolder extends RecyclerHolder {
    public final ResultGridAdapter adapter;
    public final TextView text;

    public VodRowHolder(ResultGridAdapter adapter, TextView text) {
        super(text);
        this.adapter = adapter;
        this.text = text;
    }
}
