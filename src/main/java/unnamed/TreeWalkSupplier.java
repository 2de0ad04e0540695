package unnamed;

import java.util.function.Supplier;

import org.eclipse.jgit.attributes.AttributesHandler;
import org.eclipse.jgit.treewalk.TreeWalk;

/**
 * Defers a TreeWalk call: mode 0 yields AttributesHandler.a(walk), and any other mode yields
 * TreeWalk.f(walk).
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
        int mode = this.mode;
        TreeWalk treeWalk = this.walk;
        switch (mode) {
            case 0:
                return AttributesHandler.a(treeWalk);
            default:
                return TreeWalk.f(treeWalk);
        }
    }
}
