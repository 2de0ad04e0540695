package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Turns a model (a web address, a resource id, a content uri …) into the key and the fetcher that
 * load its data, for the size asked for.
 */
public interface DataLoader {
    boolean handles(Object model);

    ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options);
}
