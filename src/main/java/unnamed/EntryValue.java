package unnamed;

/**
 * One entry of a resource type chunk: the index of its name in the key pool and its resource.
 */
public final class EntryValue {
    public final int keyIndex;
    public final ResourceEntry resource;

    public EntryValue(int keyIndex, ResourceEntry resource) {
        this.keyIndex = keyIndex;
        this.resource = resource;
    }
}
