package unnamed;

/**
 * A value handed to a factory or a listener; kind picks which.
 */
public final class RowBuffer {
    public final int kind;

    public RowBuffer(int kind) {
        this.kind = kind;
    }

    // The tone no colour scheme changes (CurveValueFunction): 0, black, as shadows and scrims use.
    public static Double defaultValue() {
        return 0.0;
    }
}
