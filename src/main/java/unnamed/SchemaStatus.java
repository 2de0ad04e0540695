package unnamed;

/**
 * How stored settings were found: none stored, unreadable, written by a newer schema, or current.
 */
public enum SchemaStatus {
    MISSING,
    CORRUPT,
    FUTURE_SCHEMA,
    CURRENT
}
