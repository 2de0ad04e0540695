/*
 * Builds Glide load data for GlideUrl models. URLs are looked up in the ModelCache held in the
 * holder's value, so equal URLs share one instance. Each load gets an HttpUrlFetcher whose timeout
 * comes from the TIMEOUT option.
 */
package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

public final class UrlModelLoader implements DataLoader {

    public static final Option TIMEOUT = Option.memory(

            "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);
    public final AppHolder transportControls;

    public UrlModelLoader(AppHolder modelCache) {

        transportControls = modelCache;
    }

    @Override
    public boolean handles(Object obj) {

        // Every GlideUrl is accepted.
        GlideUrl url = (GlideUrl) obj;

        return true;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions options) {

        GlideUrl url = (GlideUrl) obj;
        ModelCache modelCache = (ModelCache) transportControls.value;

        // The model cache pools its own lookup keys (the model with width and height 0).
        Object cache = modelCache.get(url, 0, 0);
        GlideUrl cached = (GlideUrl) cache;
        // The first time a URL is seen, it is stored as its own shared instance; later equal URLs
        // reuse the stored one.
        if (cached == null) {

            modelCache.put(url, 0, 0, url);
        } else {

            url = cached;
        }
        // options.get falls back to the option's default of 2500 milliseconds when the request
        // doesn't set it.
        int timeout = (Integer) options.get(TIMEOUT);
        return new ModelLoader.LoadData(url, new HttpUrlFetcher(url, timeout));
    }
}
