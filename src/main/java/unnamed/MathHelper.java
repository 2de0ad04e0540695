package unnamed;

/**
 * Small arithmetic helpers for drawing.
 */
public final class MathHelper {

    // The point fraction of the way from start to end, moved by offset: (end - start) * fraction +
    // offset. With offset equal to start this is the plain linear interpolation.
    public static float lerp(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
