package unnamed;

/**
 * The stream formats known: the load state they start from and the factories for reading and for
 * writing values.
 */
public final class FormatRegistry {
    public final LoadState state;
    public final ValueFactory reader;
    public final ValueFactory writer;

    public FormatRegistry(LoadState state, ValueFactory reader, ValueFactory writer) {
        this.state = state;
        this.reader = reader;
        this.writer = writer;
    }
}
