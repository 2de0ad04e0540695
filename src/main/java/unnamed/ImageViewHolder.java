/*
 * Recycler holder whose item view is a single ImageView, also kept typed in a field.
 */
package unnamed;

import android.widget.ImageView;

public final class ImageViewHolder extends RecyclerHolder {
    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
