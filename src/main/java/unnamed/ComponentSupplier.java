package unnamed;

import java.util.function.Supplier;

/** Makes one of the parts a player is built from, when the player is built. */
public interface ComponentSupplier extends Supplier<Object> {
}
