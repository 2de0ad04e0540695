/*
 * Tree-matching step that succeeds when some earlier sibling of a node satisfies the wrapped
 * matcher. Its priority is three times the matcher's, and toString appends " ~ ".
 */
package unnamed;

public final class TreeVisitorNode extends BaseTreeVisitor {
    @Override
    public final int getPriority() {
        return this.matcher.getPriority() * 3;
    }

    @Override
    public final boolean matchAncestor(Node navigator1, CacheSpec navigator2) {
        // A node is never matched against itself.
        if (navigator1 == navigator2) {
            return false;
        }
        CacheSpec parent = navigator2.parentNode;
        boolean found = false;
        // Walk the siblings that come before navigator2.
        CacheSpec sibling = parent != null ? parent.firstChild() : navigator2;
        while (sibling != null) {
            if (sibling == navigator2) {
                break;
            }
            if (this.match(navigator1, sibling)) {
                found = true;
                break;
            }
            sibling = sibling.nextSibling();
        }
        return found;
    }

    @Override
    public final String toString() {
        return String.format("%s ~ ", this.matcher);
    }

    public TreeVisitorNode(NodeMatcher matcher) {
        super(matcher);
    }
}
