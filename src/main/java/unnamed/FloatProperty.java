package unnamed;

import android.util.Property;

/**
 * Float property an animator drives; kind 10 is a progress animator's animation fraction.
 */
public final class FloatProperty extends Property<Object, Float> {
    public final int kind;

    public FloatProperty(String name, int kind, Class<Float> type) {
        super(type, name);
        this.kind = kind;
    }

    @Override
    public final Float get(Object object) {
        return ((ProgressAnimator) object).fraction;
    }

    @Override
    public final void set(Object object, Float value) {
        ((ProgressAnimator) object).fraction = value;
    }
}
