package unnamed;

/** Walks the nodes of an HTML tree: c is called on entering a node, g on leaving it (node, depth). */
public interface CharacterSource {
    void c(CacheSpec node, int depth);

    void g(CacheSpec node, int depth);
}
