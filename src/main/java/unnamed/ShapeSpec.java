package unnamed;

/**
 * A shape description that can be resized, transformed and split into per-corner models.
 */
public interface ShapeSpec {
    ShapeSpec withCornerSize(float cornerSize);

    ShapeSpec withTransform(int[] transform);

    ShapeSpec[] getCornerModels();

    ShapeSpec normalize();

    boolean isEmptyModel();
}
