package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.UriLoader;

/**
 * Loads content, file and resource uris through the factory's content resolver (Glide's uri
 * loader): kind 0 opens a stream, 1 a file descriptor, any other kind an asset file descriptor.
 */
public final class ResolverLoader implements DataLoader {
    public final ResolverSourceFactory factory;
    public final ModelLoader loader;

    public ResolverLoader(ResolverSourceFactory factory) {
        this.factory = factory;
        ContentResolver resolver = factory.resolver;
        switch (factory.kind) {
            case 0:
                this.loader = new UriLoader<>(new UriLoader.StreamFactory(resolver));
                break;
            case 1:
                this.loader = new UriLoader<>(new UriLoader.FileDescriptorFactory(resolver));
                break;
            default:
                this.loader = new UriLoader<>(new UriLoader.AssetFileDescriptorFactory(resolver));
                break;
        }
    }

    @Override
    public boolean handles(Object model) {
        return model instanceof Uri && loader.handles(model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        return loader.buildLoadData(model, width, height, options.options);
    }
}
