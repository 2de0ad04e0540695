/*
 * Animatable value whose x and y come from two separate bindings; createValue pairs their models
 * into a SplitPathValue.
 */
package unnamed;

import java.util.List;

/**
 * 由 x、y 两个独立维度组成的可动画路径值。
 */
public final class SplitDimensionPathValue implements AnimatableValue {
    public final ListBinding xDimension;
    public final ListBinding yDimension;

    public SplitDimensionPathValue(ListBinding xDimension, ListBinding yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public final o42 createValue() {
        return new SplitPathValue(xDimension.createModel(), yDimension.createModel());
    }

    @Override
    public final List getKeyframes() {
        // Always throws, so callers have to tell this type apart before asking for keyframes.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when neither dimension animates.
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
