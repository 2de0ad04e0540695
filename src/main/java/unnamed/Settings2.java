/*
 * Pairs an allowed Severity with a PressureState as a value object: two instances are equal when
 * both fields match, and hashCode mixes the same two fields so equal instances hash alike.
 */
package unnamed;

import java.util.Objects;

/** The pressure settings: the strongest reaction allowed and the state samples are confirmed under. */
public final class Settings2 {
    public final Severity allowedSeverity;
    public final PressureState pressureState;

    public Settings2(Severity allowedSeverity, PressureState pressureState) {
        this.allowedSeverity = allowedSeverity;
        this.pressureState = pressureState;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are compared with ==, by identity; a null obj fails instanceof and gives false.
        return obj instanceof Settings2 && ((Settings2) obj).allowedSeverity == this.allowedSeverity && ((Settings2) obj).pressureState == this.pressureState;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.allowedSeverity, this.pressureState);
    }
}
