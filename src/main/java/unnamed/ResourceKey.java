/*
 * Lookup key that matches only when index, name and path are all equal; the receiver's name and
 * path must be non-null.
 */
package unnamed;

/** 由一个整数和两个字符串组成的键；哈希值预先算好存于 {@link #hash}。 */
public final class ResourceKey {
    public int index;
    public String name;
    public String path;
    /**
     * Has to be set consistently with the other fields by whoever fills them, or equal keys could
     * hash differently.
     */
    public int hash;

    @Override
    public final boolean equals(Object obj) {
        String ownerId = this.path;
        String methodName = this.name;
        int returnType = this.index;
        if (obj instanceof ResourceKey) {
            ResourceKey other = (ResourceKey) obj;
            String otherUuid = other.path;
            String otherMethod = other.name;
            return returnType == other.index && methodName.equals(otherMethod)
                    && ownerId.equals(otherUuid);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
