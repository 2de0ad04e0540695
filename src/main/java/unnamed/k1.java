package unnamed;

/**
 * Final state of a failed future.
 */
public final class k1 {
    /** Used when even building a failure fails. */
    public static final k1 b = new k1(new Throwable("Failure occurred while trying to finish a future.") {
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    });

    public final Throwable exception;

    public k1(Throwable exception) {
        // A null exception fails here.
        exception.getClass();
        this.exception = exception;
    }
}
