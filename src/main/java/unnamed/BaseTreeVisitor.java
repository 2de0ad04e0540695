package unnamed;

/**
 * Selector step that tests a related node (parent, sibling, ...) of the candidate against the
 * wrapped matcher. matchAncestor is the test of the whole step; subclasses override it or match.
 */
public abstract class BaseTreeVisitor {
    public final NodeMatcher matcher;
    // When set, the step looks at the direct relation only.
    public boolean descend;

    public BaseTreeVisitor(NodeMatcher matcher) {
        this.matcher = matcher;
    }

    public abstract int getPriority();

    /** Whether the wrapped matcher accepts node under root. */
    public final boolean matchOperands(Node root, CacheSpec node) {
        return matcher.match(root, node);
    }

    public boolean match(Node root, CacheSpec node) {
        return matchOperands(root, node);
    }

    public boolean matchAncestor(Node root, CacheSpec node) {
        return match(root, node);
    }
}
