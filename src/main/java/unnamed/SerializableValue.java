/*
 * Wraps one object in a Serializable holder; serializing it also requires the value to be
 * serializable.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableValue implements Serializable {
    public final Object value;

    public SerializableValue(final Object value) {
        this.value = value;
    }
}
