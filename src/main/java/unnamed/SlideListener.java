package unnamed;

/**
 * Told while a side sheet slides.
 */
public abstract class SlideListener {
}
