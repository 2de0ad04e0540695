/*
 * Wraps a single Severity as a value. Two instances are equal exactly when they hold the same
 * severity, and hashing and printing depend on that severity alone, so separate instances made by
 * of() compare equal.
 */
package unnamed;

/** A pressure level held or sampled by a {@link PressureController}. */
public final class PressureLevel2 {
    public final Severity severity;

    public PressureLevel2(Severity severity) {
        this.severity = severity;
    }

    public static PressureLevel2 of(Severity severity) {
        return new PressureLevel2(severity);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PressureLevel2 && ((PressureLevel2) obj).severity == this.severity;
    }

    @Override
    public int hashCode() {
        return this.severity.hashCode();
    }

    @Override
    public String toString() {
        return "PressureLevel2[severity=" + this.severity + "]";
    }
}
