package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

/**
 * The options of one image load (Glide's options): get gives an option's value, or its default
 * when none is set.
 */
public final class DecodeOptions {
    public final Options options = new Options();

    public <T> T get(Option<T> option) {
        return options.get(option);
    }
}
