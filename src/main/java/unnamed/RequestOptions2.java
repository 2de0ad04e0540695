package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of the app's request manager; options of any other type are copied into one.
 */
public final class RequestOptions2 extends RequestOptions {
}
