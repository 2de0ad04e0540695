package unnamed;

/**
 * A path that clips the group's later siblings instead of being drawn.
 */
public final class VectorClipPath extends VectorPathBase {
    public VectorClipPath() {
    }

    public VectorClipPath(VectorClipPath copy) {
        super(copy);
    }
}
