package unnamed;

import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

/**
 * What a loader factory hands every loader it builds. Kind 11: Glide's factory of readers for
 * data: urls (an image written into the url in base64).
 */
public final class LoaderOptions {
    public final int kind;
    public final ModelLoaderFactory factory;

    public LoaderOptions(int kind) {
        this.kind = kind;
        this.factory = new DataUrlLoader.StreamFactory();
    }
}
