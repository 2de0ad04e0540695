package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * A Glide target drawing into an image view. Kind 0 takes bitmaps, any other kind drawables;
 * subclasses may handle the loaded image themselves in onResourceReady.
 */
public class ImageTarget<Z> extends ImageViewTarget<Z> {
    public final int kind;

    public ImageTarget(ImageView view, int kind) {
        super(view);
        this.kind = kind;
    }

    @Override
    protected void setResource(Z resource) {
        if (resource != null) onResourceReady(resource);
    }

    public void onResourceReady(Object resource) {
        if (kind == 0) view.setImageBitmap((Bitmap) resource);
        else view.setImageDrawable((Drawable) resource);
    }
}
