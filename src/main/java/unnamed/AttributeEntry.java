/*
 * A key-value pair handed out while walking an AttributeStore; it keeps its own copy of the value,
 * and setValue also puts the new value into the parent store under the same key when there is one.
 */
package unnamed;

import java.util.Map;

/** One attribute seen while iterating; setValue writes through to its store. */
public final class AttributeEntry implements Map.Entry<String, String> {
    public final String key;
    public String value;
    public final AttributeStore parent;

    public AttributeEntry(String key, String value, AttributeStore parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value == null ? "" : value;
    }

    @Override
    public String setValue(String newValue) {
        // Read before writing, so a null old value comes back as "".
        String old = getValue();
        if (parent != null) {
            parent.put(key, newValue);
        }
        this.value = newValue;
        return old;
    }

    @Override
    public String toString() {
        return key + "=\"" + getValue() + "\"";
    }
}
