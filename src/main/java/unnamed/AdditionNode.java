/*
 * Matches a node against the parent side of a candidate. It takes the candidate's direct parent,
 * or, with descend unset, its nearest Node ancestor, and hands both to matchOperands. Its priority
 * sits two above the wrapped matcher's.
 */
package unnamed;

public final class AdditionNode extends BaseTreeVisitor {
    @Override
    public final int getPriority() {
        return matcher.getPriority() + 2;
    }

    @Override
    public final boolean match(Node node, CacheSpec texture) {
        // A candidate never matches itself.
        if (node == texture) {
            return false;
        }
        CacheSpec otherNode;
        if (!descend) {
            // climb until an ancestor that is a Node is reached
            otherNode = texture;
            do {
                otherNode = otherNode.getParent();
            } while (otherNode != null && !(otherNode instanceof Node));
        } else {
            otherNode = texture.getParent();
        }
        return otherNode != null && matchOperands(node, otherNode);
    }

    @Override
    public String toString() {
        return String.format("%s + ", matcher);
    }

    public AdditionNode(NodeMatcher matcher) {
        super(matcher);
    }
}
