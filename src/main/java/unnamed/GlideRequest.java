package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.util.concurrent.Executor;

/**
 * An image request of the app's request manager; every step returns the same request type.
 */
public class GlideRequest<T> extends RequestBuilder<T> {

    public GlideRequest(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<T> apply(BaseRequestOptions<?> options) {
        return (GlideRequest<T>) super.apply(options);
    }

    @Override
    public GlideRequest<T> load(Object model) {
        return (GlideRequest<T>) super.load(model);
    }

    // Loads at this size in pixels instead of the target's size.
    public GlideRequest<T> s(int width, int height) {
        return (GlideRequest<T>) override(width, height);
    }

    public ViewTarget<ImageView, T> K(ImageView view) {
        return into(view);
    }

    // Loads into the target with the options and, when given, the listener. The listener and the
    // target hear of the result on the main thread.
    public <Y extends Target<T>> Y into(Y target, RequestListener<T> listener, BaseRequestOptions<?> options, Executor callbackExecutor) {
        GlideRequest<T> request = apply(options);
        if (listener != null) {
            request.addListener(listener);
        }
        return request.into(target);
    }
}
