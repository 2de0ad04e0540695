package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The object type names a class file refers to, each under a stable index.
 */
public final class TypeTable {
    public final ArrayList<String> types = new ArrayList<>();
    public final HashMap<String, Integer> indices = new HashMap<>();

    // The index of the type; a new name is added at the end.
    public int addType(String type) {
        Integer index = indices.get(type);
        if (index != null) {
            return index;
        }
        types.add(type);
        indices.put(type, types.size() - 1);
        return types.size() - 1;
    }

    public Object getType(int index) {
        return types.get(index);
    }
}
