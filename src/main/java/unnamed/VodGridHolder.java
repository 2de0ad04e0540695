/*
 * Keeps references to one card's poster, name and remarks views and to the ResultGridAdapter it
 * was built with; the LinearLayout card itself goes to the RecyclerHolder base.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A poster card of the search results grid: poster, name and remarks.
 */
public final class VodGridHolder extends RecyclerHolder {
    public final ResultGridAdapter adapter;
    public final ImageView poster;
    public final TextView name;
    public final TextView remarks;

    public VodGridHolder(ResultGridAdapter adapter, LinearLayout card, ImageView poster, TextView name, TextView remarks) {
        super(card);
        this.adapter = adapter;
        this.poster = poster;
        this.name = name;
        this.remarks = remarks;
    }
}
