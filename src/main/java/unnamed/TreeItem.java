/*
 * Tree node contract over PreloadTask children: adding, removing, guard checks, locks, root.
 */
package unnamed;

public interface TreeItem {

    boolean hasChildren();

    void addChild(PreloadTask newChild);

    void removeChild(PreloadTask childToRemove);

    boolean canAccept(PreloadTask newChild);

    boolean canRemove(PreloadTask childToRemove);

    boolean isLocked(PreloadTask childToRemove);

    TreeItem getRoot();
}
