/*
 * Holds one FormatRegistry, built once when the class is loaded.
 */
package unnamed;

public abstract class StreamFactories {
    public static final FormatRegistry FORMATS = new FormatRegistry(new LoadState(new RowBuffer(27)), new ValueFactory(22), new ValueFactory(23));
}
