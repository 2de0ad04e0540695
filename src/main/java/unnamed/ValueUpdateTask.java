package unnamed;

/**
 * Sets a ValueBinder's main-thread value; the listener hears of it when the value changed. kind
 * tells the hand-offs apart (0: a value set directly, 1: one made by a ValueTransform).
 */
public final class ValueUpdateTask implements Runnable {
    public final int kind;
    public final ValueBinder binder;
    public final Object value;

    public ValueUpdateTask(ValueBinder binder, Object value, int kind) {
        this.kind = kind;
        this.binder = binder;
        this.value = value;
    }

    @Override
    public void run() {
        Object old = binder.mainValue;
        binder.mainValue = value;
        if (binder.listener != null && !java.util.Objects.equals(old, value)) binder.listener.onChanged(old, value);
    }
}
