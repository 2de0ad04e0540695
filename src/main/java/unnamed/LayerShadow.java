package unnamed;

/**
 * The drop shadow a parent layer hands on for its children to draw with; null when there is none.
 */
public final class LayerShadow {
}
