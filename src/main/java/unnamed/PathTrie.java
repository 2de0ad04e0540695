package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths kept as a tree of their '/'-separated parts, so paths under the same folder share it.
 */
public final class PathTrie {
    public final Map<String, PathTrie> children = new HashMap<>();

    public void add(String path) {
        PathTrie node = this;
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            PathTrie next = node.children.get(part);
            if (next == null) {
                next = new PathTrie();
                node.children.put(part, next);
            }
            node = next;
        }
    }
}
