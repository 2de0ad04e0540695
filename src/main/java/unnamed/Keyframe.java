package unnamed;

/**
 * One keyframe: the value at startFrame, the value it moves to and the frame where it ends
 * (null until the next keyframe is known). Timing is linear.
 */
public class Keyframe extends com.airbnb.lottie.value.Keyframe<Object> {

    public Keyframe(Object startValue, Object endValue, float startFrame, Float endFrame) {
        super(null, startValue, endValue, null, startFrame, endFrame);
    }
}
