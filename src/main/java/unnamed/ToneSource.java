package unnamed;

import java.util.function.Function;

/**
 * Gives a tone, or a palette, for a colour scheme.
 */
public interface ToneSource extends Function {
}
