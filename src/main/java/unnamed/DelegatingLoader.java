package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.List;

/**
 * Loads app resources. Made with a ContentLoaderFactory it opens resource ids through Glide: type 0
 * as a stream, 1 as a file descriptor, 2 as a drawable. Made with a loader it takes
 * android.resource uris of this app, turns them into resource ids and hands those on.
 */
public final class DelegatingLoader implements DataLoader {
    public final Context context;
    public final ModelLoader loader;
    public final DataLoader delegate;

    public DelegatingLoader(Context context, ContentLoaderFactory factory) {
        this.context = context;
        this.delegate = null;
        switch (factory.type) {
            case 0:
                this.loader = DirectResourceLoader.inputStreamFactory(context).build(null);
                break;
            case 1:
                this.loader = DirectResourceLoader.assetFileDescriptorFactory(context).build(null);
                break;
            default:
                this.loader = DirectResourceLoader.drawableFactory(context).build(null);
                break;
        }
    }

    public DelegatingLoader(Context context, DataLoader delegate) {
        this.context = context;
        this.loader = null;
        this.delegate = delegate;
    }

    @Override
    public boolean handles(Object model) {
        if (loader != null) {
            return loader.handles(model);
        }
        Uri uri = (Uri) model;
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
                && context.getPackageName().equals(uri.getAuthority());
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        if (loader != null) {
            return loader.buildLoadData(model, width, height, options.options);
        }
        // android.resource://package/id or android.resource://package/type/name; anything else
        // gives no load.
        List<String> segments = ((Uri) model).getPathSegments();
        int id = 0;
        if (segments.size() == 1) {
            try {
                id = Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (segments.size() == 2) {
            id = context.getResources().getIdentifier(segments.get(1), segments.get(0), context.getPackageName());
        }
        return id == 0 ? null : delegate.buildLoadData(id, width, height, options);
    }
}
