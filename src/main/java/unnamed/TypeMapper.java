package unnamed;

import java.util.Map;
import java.util.function.Function;

/**
 * Kind 1: the category collected under a name, or null when the result has none by that name.
 */
public final class TypeMapper implements Function {
    public final Map map;
    public final int kind;

    public TypeMapper(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Object apply(Object name) {
        return map.get(name);
    }
}
