package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * Point animation whose x and y run as two separate float animations.
 */
public final class SplitPathValue extends o42 implements ValueChangeListener {
    public final ListModel x;
    public final ListModel y;
    public final PointF point = new PointF();

    public SplitPathValue(ListModel x, ListModel y) {
        super(Collections.emptyList());
        this.x = x;
        this.y = y;
        x.addListener(this);
        y.addListener(this);
    }

    @Override
    public void setProgress(float frame) {
        x.setProgress(frame);
        y.setProgress(frame);
    }

    // A change of either dimension is a change of the point.
    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    @Override
    public Object getValue() {
        point.set(x.getValue(), y.getValue());
        return point;
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        return getValue();
    }
}
