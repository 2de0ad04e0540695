package unnamed;

/**
 * An entry known by its int id; entries with the same id are equal.
 */
public final class IdEntry {
    public final int id;

    public IdEntry(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof IdEntry && ((IdEntry) obj).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
