/*
 * Holds the typed settings read from storage as a value object: two instances with the same schema
 * version, enabled flag and level, nulls included, are equal and hash alike, and toString prints
 * all three.
 */
package unnamed;

import java.util.Objects;

/**
 * Stored settings as read: the schema version, whether the feature is on, and its level.
 */
public final class SchemaValues {
    public final Integer schemaVersion;
    public final Boolean enabled;
    public final Integer level;

    public SchemaValues(Integer schemaVersion, Boolean enabled, Integer level) {
        this.schemaVersion = schemaVersion;
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SchemaValues)) {
            return false;
        }
        SchemaValues other = (SchemaValues) obj;
        // Objects.equals counts two nulls as equal, so two snapshots with the same fields missing
        // compare equal.
        return Objects.equals(this.schemaVersion, other.schemaVersion) && Objects.equals(this.enabled, other.enabled) && Objects.equals(this.level, other.level);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.schemaVersion, this.enabled, this.level);
    }

    @Override
    public String toString() {
        return "SchemaValues(schemaVersion=" + this.schemaVersion + ", enabled=" + this.enabled + ", level=" + this.level + ")";
    }
}
