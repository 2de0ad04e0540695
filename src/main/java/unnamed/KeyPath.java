package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Names of layers and contents, outermost first, that pick elements of an animation. "*" matches
 * any one name and "**" any number of names; the element it ends at is resolvedElement.
 */
public final class KeyPath {
    public final List<String> keys;
    public CompositeListener resolvedElement;

    public KeyPath(KeyPath other) {
        this.keys = new ArrayList<>(other.keys);
        this.resolvedElement = other.resolvedElement;
    }

    public boolean matches(int depth, String key) {
        // The composition's own container matches at every depth.
        if ("__container".equals(key)) {
            return true;
        }
        if (depth >= keys.size()) {
            return false;
        }
        String wanted = keys.get(depth);
        return wanted.equals(key) || wanted.equals("**") || wanted.equals("*");
    }
}
