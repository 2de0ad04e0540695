package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The image request that the app's request manager makes for every resource type.
 */
public final class ImageRequestBuilder<T> extends GlideRequest<T> {

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
