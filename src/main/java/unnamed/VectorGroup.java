package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;

/**
 * A group of paths and groups drawn with one transform. stackedMatrix is the parents' transforms
 * combined with localMatrix; the renderer fills it in on each draw.
 */
public final class VectorGroup extends VectorNode {
    public final ArrayList children = new ArrayList();
    public final Matrix localMatrix = new Matrix();
    public final Matrix stackedMatrix = new Matrix();

    public VectorGroup() {
    }

    /**
     * Deep copy of a group and its subtree. Every copied node that has a name is registered in
     * names under that name.
     */
    public VectorGroup(VectorGroup copy, ed names) {
        this.name = copy.name;
        this.localMatrix.set(copy.localMatrix);
        ArrayList copyChildren = copy.children;
        for (int i = 0; i < copyChildren.size(); i++) {
            Object child = copyChildren.get(i);
            VectorNode node;
            if (child instanceof VectorGroup) {
                node = new VectorGroup((VectorGroup) child, names);
            } else if (child instanceof VectorPath) {
                node = new VectorPath((VectorPath) child);
            } else {
                node = new VectorClipPath((VectorClipPath) child);
            }
            this.children.add(node);
            if (node.name != null) {
                names.put(node.name, node);
            }
        }
        if (this.name != null) {
            names.put(this.name, this);
        }
    }
}
