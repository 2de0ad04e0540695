/*
 * Immutable key made of a name and an integer type, and compared by both; a null name is stored as
 * empty, so equals and hashCode never meet null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NameKey implements Serializable {
    /**
     * Shared key with an empty name and type 3.
     */
    public static final NameKey EMPTY = new NameKey("", 3);
    public final int type;
    public final String name;

    public NameKey(String str, int type) {
        this.type = type;
        this.name = str != null ? str : "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NameKey nameKey = (NameKey) obj;
        return type == nameKey.type && name.equals(nameKey.name);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(name, type);
    }
}
