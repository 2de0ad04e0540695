package unnamed;

/** An entry that stands for one element of an HTML tree. */
public final class NodeEntry {
    public final Node node;

    public NodeEntry(Node node) {
        this.node = node;
    }
}
