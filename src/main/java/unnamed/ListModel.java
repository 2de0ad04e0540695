package unnamed;

import java.util.List;

/**
 * Animation of a float value: inside a keyframe the value moves linearly from its start value to
 * its end value.
 */
public class ListModel extends o42 {

    public ListModel(List keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValue() {
        return (Float) super.getValue();
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        float start = ((Number) keyframe.startValue).floatValue();
        // A keyframe without an end value holds its start value.
        float end = keyframe.endValue == null ? start : ((Number) keyframe.endValue).floatValue();
        return PathGeometry.lerp(start, end, keyframeProgress);
    }
}
