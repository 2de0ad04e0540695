package unnamed;

/**
 * One resource of a generated resource table: its type id, its entry id within the type and its
 * name.
 */
public final class ResourceEntry {
    public final int typeId;
    public final short id;
    public final String name;

    public ResourceEntry(int typeId, short id, String name) {
        this.typeId = typeId;
        this.id = id;
        this.name = name;
    }
}
