package unnamed;

import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;

import java.util.Collection;

/**
 * The headers of an RTSP message: each (normalized) name with its values in the order they came.
 */
public final class HeaderMultimap {
    public final ImmutableListMultimap<Object, Object> values;
    // Name to its values, names in order.
    public final ImmutableMap<Object, Collection<Object>> map;

    public HeaderMultimap(ImmutableListMultimap<Object, Object> values) {
        this.values = values;
        this.map = values.asMap();
    }

    // The values of the name; empty when it has none.
    public ArrayHelper get(String name) {
        return ArrayHelper.copyOf(values.get(name));
    }
}
