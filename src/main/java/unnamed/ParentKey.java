package unnamed;

import java.util.Objects;

/**
 * The parent part of a SiteKey: the id of what the key belongs to. Equal ids give equal keys.
 */
public final class ParentKey {
    public final String id;

    public ParentKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ParentKey && Objects.equals(id, ((ParentKey) obj).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
