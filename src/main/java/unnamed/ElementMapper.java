package unnamed;

import java.util.function.Function;

// Maps each value of one key through a MappingSource.
public final class ElementMapper implements Function<Object, Object> {
    public final MappingSource source;
    public final Object key;

    public ElementMapper(MappingSource source, Object key) {
        this.source = source;
        this.key = key;
    }

    @Override
    public Object apply(Object value) {
        return source.transformEntry(key, value);
    }
}
