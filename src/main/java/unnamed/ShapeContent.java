package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn content of a shape path. Trim paths before it that trim all shapes together are kept, and
 * any change of theirs redraws the drawable.
 */
public final class ShapeContent implements ChangeListener3, ValueChangeListener {
    public final String name;
    public final boolean hidden;
    public final LottieDrawable drawable;
    public final ArrayList<CombinedSource> trimPaths = new ArrayList<>();

    public ShapeContent(LottieDrawable drawable, Layer layer, ShapePath shapePath) {
        this.name = shapePath.name;
        this.hidden = shapePath.d;
        this.drawable = drawable;
    }

    @Override
    public void onChanged(List before, List after) {
        for (int i = 0; i < before.size(); i++) {
            Object content = before.get(i);
            // Trim type 1 trims all shapes at once; type 2 trims each shape on its own.
            if (content instanceof CombinedSource && ((CombinedSource) content).size == 1) {
                CombinedSource trimPath = (CombinedSource) content;
                trimPaths.add(trimPath);
                trimPath.addListener(this);
            }
        }
    }

    @Override
    public void onValueChanged() {
        drawable.invalidateSelf();
    }

    @Override
    public String getName() {
        return name;
    }
}
