/*
 * Item holder with poster, title and subtitle views; the constructor leaves all three null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ThumbViewHolder extends RecyclerHolder {
    public ImageView poster;
    public TextView title;
    public TextView subtitle;

    public ThumbViewHolder(View itemView) {
        super(itemView);
    }
}
