package unnamed;

/**
 * Settings values as read from storage, untyped and null where missing: the schema version, the
 * enabled flag and the level (checked by PlaybackUtils2.parseSchemaState).
 */
public final class SchemaSnapshot {
    public final Object schemaVersion;
    public final Object enabled;
    public final Object level;

    public SchemaSnapshot(Object schemaVersion, Object enabled, Object level) {
        this.schemaVersion = schemaVersion;
        this.enabled = enabled;
        this.level = level;
    }
}
