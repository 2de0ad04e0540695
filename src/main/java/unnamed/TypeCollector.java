package unnamed;

import com.tornerix.android.tv.bean.Class;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Kind 1: puts each category into the map under its name.
 */
public final class TypeCollector implements Consumer {
    public final Map map;
    public final int kind;

    public TypeCollector(Map map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        Class type = (Class) o;
        map.put(type.getTypeName(), type);
    }
}
