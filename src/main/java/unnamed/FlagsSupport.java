package unnamed;

/**
 * Base of the classes that keep an int of flag bits; subclasses name the bits they use.
 */
public abstract class FlagsSupport {
}
