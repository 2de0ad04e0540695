package unnamed;

/**
 * A tree walker that writes nodes out: writeNode on entering a node and exitNode on leaving it,
 * reached through the walker's c and g.
 */
public interface NodeWriter extends CharacterSource {
    void writeNode(CacheSpec node, int depth);

    void exitNode(CacheSpec node, int depth);

    @Override
    default void c(CacheSpec node, int depth) {
        writeNode(node, depth);
    }

    @Override
    default void g(CacheSpec node, int depth) {
        exitNode(node, depth);
    }
}
