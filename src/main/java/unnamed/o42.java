package unnamed;

import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyframe animation. progress is the current frame; the value comes from the keyframe that holds
 * that frame, and a value callback, when set, may replace it. Listeners hear of every change of
 * progress.
 */
public abstract class o42 {
    public final List keyframes;
    public final ArrayList<ValueChangeListener> listeners = new ArrayList<>();
    public float progress;
    public LottieValueCallback valueCallback;

    public o42(List keyframes) {
        this.keyframes = keyframes;
    }

    public void addListener(ValueChangeListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float frame) {
        if (frame == progress) {
            return;
        }
        progress = frame;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    // The last keyframe that starts at or before the current frame (the first one before that).
    public Keyframe getCurrentKeyframe() {
        Keyframe current = (Keyframe) keyframes.get(0);
        for (int i = 1; i < keyframes.size(); i++) {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            if (keyframe.startFrame > progress) {
                break;
            }
            current = keyframe;
        }
        return current;
    }

    // Share of the current keyframe that has passed, 0 to 1, with no easing.
    public float getLinearCurrentKeyframeProgress() {
        Keyframe keyframe = getCurrentKeyframe();
        if (keyframe.endFrame == null || keyframe.endFrame <= keyframe.startFrame) {
            return 0.0f;
        }
        float share = (progress - keyframe.startFrame) / (keyframe.endFrame - keyframe.startFrame);
        return Math.max(0.0f, Math.min(1.0f, share));
    }

    public Object getValue() {
        return getValue(getCurrentKeyframe(), getLinearCurrentKeyframeProgress());
    }

    public abstract Object getValue(Keyframe keyframe, float keyframeProgress);
}
