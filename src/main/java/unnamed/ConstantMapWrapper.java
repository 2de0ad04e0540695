/*
 * Wraps an ImmutableMap in a MapHolder2 and returns the same stored map from both asMap and
 * asFrozenMap; DEFAULT holds an empty map with 0.
 */
package unnamed;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public final class ConstantMapWrapper extends MapHolder2 {
    public static final ConstantMapWrapper DEFAULT = new ConstantMapWrapper(ImmutableMap.of(), 0);

    @Override
    public final Map asMap() {
        return this.map;
    }

    @Override
    public final ImmutableMap asFrozenMap() {
        return this.map;
    }

    public ConstantMapWrapper(ImmutableMap map, int i) {
        super(map, i);
    }
}
