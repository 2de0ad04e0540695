package unnamed;

import com.google.common.base.Function;

/**
 * The step a bitmap loader wrapper (owner) applies to each result of the loader it wraps; kind 2
 * hands the loaded bitmap on as it is.
 */
public final class BitmapFunction implements Function<Object, Object> {
    public final Object owner;
    public final int kind;

    public BitmapFunction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return value;
    }
}
