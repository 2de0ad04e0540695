/*
 * Describes a Lottie trim path with start, end and offset bindings, a trim type and an
 * individual-trims flag. create turns this model into a CombinedSource for the given layer.
 */
package unnamed;

public final class TrimPathModifier implements ResultFactory {
    public final int trimType;
    public final ListBinding start;
    public final ListBinding end;
    public final ListBinding offset;
    public final boolean individualTrims;

    public TrimPathModifier(String name, int trimType, ListBinding start, ListBinding end, ListBinding offset, boolean individualTrims) {
        this.trimType = trimType;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.individualTrims = individualTrims;
    }

    @Override
    public final ChangeListener3 create(LottieDrawable container, LottieComposition composition, Layer layerModel) {
        return new CombinedSource(layerModel, this);
    }

    @Override
    public final String toString() {
        // Shows only start, end and offset. trimType and individualTrims are left out.
        return "Trim Path: {start: " + start + ", end: " + end + ", offset: " + offset + "}";
    }
}
