/*
 * Adapts one of three Glide media-store loaders to DataLoader. The constructor picks the loader
 * once, and both methods hand their call straight to it.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.model.MediaStoreFileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.load.model.stream.MediaStoreVideoThumbLoader;

/**
 * Loads media-store uris through Glide: variant 0 image thumbnails, 1 video thumbnails, 2 the
 * media file itself.
 */
public final class ContextLoader implements DataLoader {
    public final int variant;
    public final ModelLoader loader;

    public ContextLoader(Context context, int variant) {
        this.variant = variant;
        // Any variant other than 0 or 1 falls through to the file loader.
        switch (variant) {
            case 0:
                this.loader = new MediaStoreImageThumbLoader(context);
                break;
            case 1:
                this.loader = new MediaStoreVideoThumbLoader(context);
                break;
            default:
                this.loader = new MediaStoreFileLoader(context);
                break;
        }
    }

    @Override
    public boolean handles(Object model) {
        return loader.handles(model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        // DecodeOptions is unwrapped to the Glide options it holds before the call is handed on.
        return loader.buildLoadData(model, width, height, options.options);
    }
}
