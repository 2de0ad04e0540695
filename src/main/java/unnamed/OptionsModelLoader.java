package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

/**
 * Hands models on to the Glide loader that its options' factory builds (that factory needs no
 * other loaders, so it is given no registry).
 */
public final class OptionsModelLoader implements DataLoader {
    public final LoaderOptions options;
    public final int kind;
    public final ModelLoader loader;

    public OptionsModelLoader(LoaderOptions options, int kind) {
        this.options = options;
        this.kind = kind;
        this.loader = options.factory.build(null);
    }

    @Override
    public boolean handles(Object model) {
        return loader.handles(model);
    }

    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, DecodeOptions options) {
        return loader.buildLoadData(model, width, height, options.options);
    }
}
