package unnamed;

import java.util.function.UnaryOperator;

// Makes a new value of a ValueBinder from its current one.
public interface ValueTransform extends UnaryOperator<Object> {
}
