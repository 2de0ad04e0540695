/*
 * Defers a lookup of the wrapped walk's current CanonicalTreeParser until get is called.
 */
package unnamed;

import java.util.function.Supplier;

import org.eclipse.jgit.treewalk.CanonicalTreeParser;
import org.eclipse.jgit.treewalk.TreeWalk;

/**
 * Defers a TreeWalk call: every mode yields the walk's CanonicalTreeParser tree, or null.
 */
public final class TreeWalkSupplier implements Supplier {
    public final int mode;
    public final TreeWalk walk;

    public TreeWalkSupplier(TreeWalk treeWalk, int mode) {
        this.mode = mode;
        this.walk = treeWalk;
    }

    @Override
    public final Object get() {
        // The mode only picks between two identical branches, so the result does not depend on it.
        int mode = this.mode;
        TreeWalk treeWalk = this.walk;
        switch (mode) {
            case 0:
                // Each get queries the walk again rather than caching the parser.
                return treeWalk.getTree(CanonicalTreeParser.class);
            default:
                return treeWalk.getTree(CanonicalTreeParser.class);
        }
    }
}
