package unnamed;

import java.util.function.BiFunction;
import java.util.function.Consumer;

/**
 * A callback that takes a value (accept) and one that maps a pair of values (apply), in one type.
 */
public interface SeekMapper extends Consumer<Object>, BiFunction<Object, Object, Object> {
}
