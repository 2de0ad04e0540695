package unnamed;

import java.util.Map;
import java.util.Objects;

/**
 * Base of the map entries that read their key and value from elsewhere; equal to any entry with
 * equal key and value, as Map.Entry requires.
 */
public abstract class BaseMapEntry implements Map.Entry {

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry other = (Map.Entry) obj;
        return Objects.equals(getKey(), other.getKey()) && Objects.equals(getValue(), other.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey()) ^ Objects.hashCode(getValue());
    }

    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
