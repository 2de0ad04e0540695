package unnamed;

/**
 * A mesh of curves parsed from one projection box.
 */
public final class CurveSet {
    public final Curve[] curves;

    public CurveSet(Curve[] curves) {
        this.curves = curves;
    }
}
