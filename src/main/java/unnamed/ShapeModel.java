/*
 * Holds the four corner treatments, four corner sizes and four edges of a shape, and converts
 * between that model and a LayoutHolder builder. The static factories read corner treatments and
 * sizes from themed attributes, where per-corner values fall back to a shared value and that to a
 * caller default. withCornerSize goes through toBuilder and back, and isRoundedRect resolves sizes
 * against given bounds to test for a plain rounded rectangle.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * This class generally encapsulates all of the components of a shape: pairs of corners and edges and
 * their sizes that comprise the entire periphery of the shape.
 */
public final class ShapeModel implements ShapeSpec {

  public CornerSize bottomRightSize;
  public CornerSize topRightSize;
  public CornerSize topLeftSize;
  public CornerSize bottomLeftSize;
  public ColorMath bottomLeftCorner;
  public ColorMath bottomRightCorner;
  public ColorMath topRightCorner;
  public ColorMath topLeftCorner;

  public EdgeTreatment topEdge;
  public EdgeTreatment rightEdge;
  public EdgeTreatment bottomEdge;
  public EdgeTreatment leftEdge;

  /**
   * Shared PercentSize of 0.5, one instance for all callers.
   */
  public static final PercentSize HALF_SIZE = new PercentSize(0.5f);

  /**
   * A RoundedCorner(7) on every corner, AbsoluteCornerSize(0) on every size and EdgeTreatment(0)
   * on every edge, so a fresh model passes both the exact-class edge check and the corner-type
   * check of isRoundedRect.
   */
  public ShapeModel() {
    topLeftCorner = new RoundedCorner(7);
    topRightCorner = new RoundedCorner(7);
    bottomLeftCorner = new RoundedCorner(7);
    bottomRightCorner = new RoundedCorner(7);

    topLeftSize = new AbsoluteCornerSize(0);
    topRightSize = new AbsoluteCornerSize(0);
    bottomLeftSize = new AbsoluteCornerSize(0);
    bottomRightSize = new AbsoluteCornerSize(0);

    topEdge = new EdgeTreatment(0);
    rightEdge = new EdgeTreatment(0);
    bottomEdge = new EdgeTreatment(0);
    leftEdge = new EdgeTreatment(0);
  }

  /** Leaves every corner, size and edge unset. */
  public ShapeModel(int unused) {}

  /**
   * Whether all edges are default edges, all corners are round and all corner sizes are equal
   * for the given bounds.
   */
  public boolean isRoundedRect(RectF bounds) {
    // Exact class comparison rather than instanceof, so a subclass of EdgeTreatment on any side
    // fails the test; every edge must be non-null here, which a model from the int constructor is
    // not until assigned.
    boolean edgeIsDefault =
        leftEdge.getClass().equals(EdgeTreatment.class)
            && rightEdge.getClass().equals(EdgeTreatment.class)
            && topEdge.getClass().equals(EdgeTreatment.class)
            && bottomEdge.getClass().equals(EdgeTreatment.class);

    // Sizes are resolved against bounds and compared with exact float equality, so with mixed size
    // kinds the answer can change with the bounds.
    float leftTopCornerSize = topLeftSize.getCornerSize(bounds);
    boolean cornerSizesAreEqual =
        topRightSize.getCornerSize(bounds) == leftTopCornerSize
            && bottomLeftSize.getCornerSize(bounds) == leftTopCornerSize
            && bottomRightSize.getCornerSize(bounds) == leftTopCornerSize;

    // Unlike the edge check this uses instanceof, so subclasses of RoundedCorner still count as
    // round.
    boolean cornersAreRound =
        topRightCorner instanceof RoundedCorner
            && topLeftCorner instanceof RoundedCorner
            && bottomRightCorner instanceof RoundedCorner
            && bottomLeftCorner instanceof RoundedCorner;
    boolean isRoundedRect =
        edgeIsDefault && cornerSizesAreEqual && cornersAreRound;

    return isRoundedRect;
  }

  /**
   * Reads the shape appearance and its overlay from the given attributes and builds a model
   * from the themed shape attributes.
   */
  public static LayoutHolder fromAttributes(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
    // Index 0 becomes the theme of the wrapper and index 1 the overlay, each 0 when absent; the
    // array is recycled as soon as both ids are read.
    TypedArray styledAttributes = context.obtainStyledAttributes(attrs, Attrs.SHAPE_STYLE, defStyleAttr, defStyleRes);

    int shapeAppearanceResourceId = styledAttributes.getResourceId(0, 0);
    int shapeAppearanceOverlayResourceId = styledAttributes.getResourceId(1, 0);
    styledAttributes.recycle();

    Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResourceId);
    if (shapeAppearanceOverlayResourceId != 0) {
      // Applied with force true, so overlay values replace those of the base style in the themed
      // context.
      themedContext.getTheme().applyStyle(shapeAppearanceOverlayResourceId, true);
    }
    return fromTypedArray(themedContext.obtainStyledAttributes(Attrs.SHAPE_APPEARANCE), defaultCornerSize);
  }

  /** Builds a model from a shape appearance style and an optional overlay style. */
  public static LayoutHolder fromStyle(int shapeAppearanceResId, int shapeAppearanceOverlayResId, Context context) {
    AbsoluteCornerSize defaultCornerSize = new AbsoluteCornerSize(0);
    Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
    if (shapeAppearanceOverlayResId != 0) {
      themedContext.getTheme().applyStyle(shapeAppearanceOverlayResId, true);
    }
    return fromTypedArray(themedContext.obtainStyledAttributes(Attrs.SHAPE_APPEARANCE), defaultCornerSize);
  }

  /** Builds a model from the given attributes and recycles them. */
  public static LayoutHolder fromTypedArray(TypedArray styledAttributes, CornerSize defaultCornerSize) {
    try {
      // Index 0 defaults to 0 and is the fallback for indices 3, 4, 2 and 1, which become the
      // top-left, top-right, bottom-right and bottom-left treatments.
      int cornerFamily = styledAttributes.getInt(0, 0 /* default */);
      int cornerFamilyTopLeft = styledAttributes.getInt(3, cornerFamily);
      int cornerFamilyTopRight = styledAttributes.getInt(4, cornerFamily);
      int cornerFamilyBottomRight = styledAttributes.getInt(2, cornerFamily);
      int cornerFamilyBottomLeft = styledAttributes.getInt(1, cornerFamily);

      // Sizes use the same two-level fallback: index 5 falls back to the caller's default and
      // indices 8, 9, 7 and 6 fall back to index 5, so setting only index 5 gives all four corners
      // that size.
      CornerSize defaultCornerSize1 =
          readSize(styledAttributes, /* cornerSizeAttr */ 5, defaultCornerSize);
      CornerSize topLeftCornerSize =
          readSize(styledAttributes, /* cornerSizeTopLeftAttr */ 8, defaultCornerSize1);
      CornerSize topRightCornerSize =
          readSize(styledAttributes, /* cornerSizeTopRight */ 9, defaultCornerSize1);
      CornerSize bottomRightCornerSize =
          readSize(styledAttributes, /* cornerSizeBottomRight */ 7, defaultCornerSize1);
      CornerSize bottomLeftCornerSize =
          readSize(styledAttributes, /* cornerSizeBottomLeft */ 6, defaultCornerSize1);

      // Treatments go in object1 to object4 and sizes in object5 to object8, ordered top-left,
      // top-right, bottom-left, bottom-right; object9 to object12 are not set here.
      LayoutHolder builder = new LayoutHolder();
      builder.object1 =ThemeUtil.cornerTreatmentOf(cornerFamilyTopLeft);
      builder.object5 =topLeftCornerSize;
      builder.object2 =ThemeUtil.cornerTreatmentOf(cornerFamilyTopRight);
      builder.object6 =topRightCornerSize;
      builder.object4 =ThemeUtil.cornerTreatmentOf(cornerFamilyBottomRight);
      builder.object8 = bottomRightCornerSize;
      builder.object3 = ThemeUtil.cornerTreatmentOf(cornerFamilyBottomLeft);
      builder.object7 = bottomLeftCornerSize;

      return builder;
    } finally {
      // Recycled in finally, so the array is released even when a read throws and must not be used
      // by the caller afterwards.
      styledAttributes.recycle();
    }
  }

  /**
   * Missing values and any type other than dimension or fraction yield defaultValue; a dimension
   * becomes an AbsoluteCornerSize in whole pixels for the current display metrics.
   */
  public static CornerSize readSize(
          TypedArray a, int index, CornerSize defaultValue) {
    TypedValue value = a.peekValue(index);
    if (value == null) {
      return defaultValue;
    } else if (value.type == TypedValue.TYPE_DIMENSION) {
      return new AbsoluteCornerSize(
          TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
    } else if (value.type == TypedValue.TYPE_FRACTION) {
      // Base and parent base of 1 keep the raw fraction, so 50% becomes 0.5.
      return new PercentSize(value.getFraction(1.0f, 1.0f));
    }
    return defaultValue;
  }

  @Override
  public ShapeModel withCornerSize(float cornerSize) {
    // Sets the size on a builder from toBuilder and builds the result from it, so none of this
    // model's fields are reassigned here.
    LayoutHolder builder = toBuilder();
    builder.setCornerSize(cornerSize);
    return builder.toShapeAppearance();
  }

  @Override
  public ShapeModel withTransform(int[] transform) {
    return this;
  }

  @Override
  public ShapeModel[] getCornerModels() {
    return new ShapeModel[] {this};
  }

  @Override
  public ShapeModel normalize() {
    return this;
  }

  @Override
  public boolean isEmptyModel() {
    return false;
  }

  /**
   * Creates a builder holding a copy of this model's corners, corner sizes and edges.
   */
  public LayoutHolder toBuilder() {
    // The builder receives the same corner, size and edge instances rather than duplicates, so
    // they are shared with this model.
    LayoutHolder builder = new LayoutHolder(false);
    builder.object1 = topLeftCorner;
    builder.object2 = topRightCorner;
    builder.object4 = bottomRightCorner;
    builder.object3 = bottomLeftCorner;
    builder.object5 = topLeftSize;
    builder.object6 = topRightSize;
    builder.object8 = bottomRightSize;
    builder.object7 = bottomLeftSize;
    builder.object9 = topEdge;
    builder.object10 = rightEdge;
    builder.object11 = bottomEdge;
    builder.object12 = leftEdge;
    return builder;
  }

  @Override
  public String toString() {
    // Lists only the four corner sizes, clockwise from top-left; treatments and edges are left
    // out.
    return "["
            + topLeftSize
            + ", "
            + topRightSize
            + ", "
            + bottomRightSize
            + ", "
            + bottomLeftSize
            + "]";
  }
}
