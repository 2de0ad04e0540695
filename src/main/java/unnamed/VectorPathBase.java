package unnamed;

import androidx.core.graphics.PathParser;

/**
 * A path of a vector drawable: its path data and fill type (0 non-zero winding, 1 even-odd).
 */
public abstract class VectorPathBase extends VectorNode {
    public PathParser.PathDataNode[] pathData;
    public int fillType;

    public VectorPathBase() {
    }

    public VectorPathBase(VectorPathBase copy) {
        this.name = copy.name;
        this.fillType = copy.fillType;
        this.pathData = copy.pathData == null ? null : PathParser.deepCopyNodes(copy.pathData);
    }
}
