package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named set of style attributes. Merging another set takes over the attributes this one has
 * not set itself, so the first set given wins.
 */
public final class GroupSet {
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public GroupSet merge(GroupSet other) {
        if (other != null) {
            for (Map.Entry<String, Object> entry : other.attributes.entrySet()) {
                attributes.putIfAbsent(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }
}
