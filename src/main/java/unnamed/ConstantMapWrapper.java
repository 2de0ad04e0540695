package unnamed;

import java.util.Map;

public final class ConstantMapWrapper extends MapHolder {
    /**
     * Shared instance over the empty table; asMap and asFrozenMap both return the same map.
     */
    public static final ConstantMapWrapper DEFAULT = new ConstantMapWrapper(MapTable.EMPTY, 0);

    @Override
    public final Map asMap() {
        return this.map;
    }

    @Override
    public final FrozenMap asFrozenMap() {
        return this.map;
    }

    public ConstantMapWrapper(MapTable map, int i) {
        super(map, i);
    }
}
