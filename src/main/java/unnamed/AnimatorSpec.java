package unnamed;

/**
 * Indicator shape plus the scale applied to animation durations.
 */
public class AnimatorSpec extends Geometry {
    public float durationScale = 1.0f;
}
