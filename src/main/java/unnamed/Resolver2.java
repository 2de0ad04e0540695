/*
 * Contract for resolving, indexing and matching a Format, plus one shared ObjectPool.
 */
package unnamed;

public interface Resolver2 {
    ObjectPool FACTORY = new ObjectPool(19);

    ResolvedValue resolve(Format format);

    int getIndex(Format format);

    boolean matches(Format format);
}
