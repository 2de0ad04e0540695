package unnamed;

/**
 * The spec of one resource type: how many entry ids it has, a flags word per id, its chunk header
 * and the chunk of its entries.
 */
public final class ExoPrefs {
    public int count;
    public Object flags;
    public ChunkHeader header;
    public Object chunk;
}
