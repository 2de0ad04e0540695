package unnamed;

public final class SetupException extends Exception {

    public SetupException(String s) {
        this(s, ErrorType.EMPTY);
    }

    /**
     * Every construction reports errorType as a side effect. The one-argument form reports
     * ErrorType.EMPTY.
     */
    public SetupException(String s, ErrorType errorType) {
        super(s);
        ArrayHelper.reportError(errorType);
    }
}
