package unnamed;

import android.content.res.ColorStateList;

import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Material shape drawable built from a ShapeModel: rounded corners stay rounded, any other corner
 * treatment is drawn cut, and each corner keeps its own size.
 */
public class ShapeDrawable2 extends MaterialShapeDrawable {
    public ShapeDrawable2(ShapeModel shapeModel) {
        super(toAppearance(shapeModel));
    }

    /** Elevation animation step: the drawable's elevation follows the animated value. */
    public final void applyAnimatedValue(float elevation) {
        setElevation(elevation);
    }

    public final void u(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    public static ShapeAppearanceModel toAppearance(ShapeModel model) {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        if (model.topLeftCorner != null) {
            builder.setTopLeftCorner(model.topLeftCorner instanceof RoundedCorner ? new RoundedCornerTreatment() : new CutCornerTreatment());
        }
        if (model.topRightCorner != null) {
            builder.setTopRightCorner(model.topRightCorner instanceof RoundedCorner ? new RoundedCornerTreatment() : new CutCornerTreatment());
        }
        if (model.bottomRightCorner != null) {
            builder.setBottomRightCorner(model.bottomRightCorner instanceof RoundedCorner ? new RoundedCornerTreatment() : new CutCornerTreatment());
        }
        if (model.bottomLeftCorner != null) {
            builder.setBottomLeftCorner(model.bottomLeftCorner instanceof RoundedCorner ? new RoundedCornerTreatment() : new CutCornerTreatment());
        }
        // Sizes are read from the model each time the drawable measures its corners.
        if (model.topLeftSize != null) {
            builder.setTopLeftCornerSize(model.topLeftSize::getCornerSize);
        }
        if (model.topRightSize != null) {
            builder.setTopRightCornerSize(model.topRightSize::getCornerSize);
        }
        if (model.bottomRightSize != null) {
            builder.setBottomRightCornerSize(model.bottomRightSize::getCornerSize);
        }
        if (model.bottomLeftSize != null) {
            builder.setBottomLeftCornerSize(model.bottomLeftSize::getCornerSize);
        }
        return builder.build();
    }
}
