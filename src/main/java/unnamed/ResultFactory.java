/*
 * Builds a ChangeListener3 for one layer from the drawable and its composition.
 */
package unnamed;

public interface ResultFactory {
    ChangeListener3 create(LottieDrawable propertyManager, LottieComposition composition, Layer layer);
}
