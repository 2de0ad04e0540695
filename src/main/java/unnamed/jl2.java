package unnamed;

import com.google.common.base.Function;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Turns a map entry into an entry with the same key and the value passed through mapper.
 */
public final class jl2 implements Function {
    public final ValueMapper2 mapper;
    public final int kind;

    public jl2(ValueMapper2 mapper, int kind) {
        this.mapper = mapper;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        Map.Entry entry = (Map.Entry) input;
        Object key = entry.getKey();
        return new AbstractMap.SimpleImmutableEntry(key, this.mapper.transform(key, entry.getValue()));
    }
}
