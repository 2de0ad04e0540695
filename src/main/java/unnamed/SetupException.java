package unnamed;

public final class SetupException extends Exception {

    public SetupException(String s) {
        this(s, ErrorType.DEFAULT);
    }

    /**
     * Every construction reports errorType as a side effect. The one-argument form reports
     * ErrorType.DEFAULT.
     */
    public SetupException(String s, ErrorType errorType) {
        super(s);
        ArrayHelper.reportError(errorType);
    }
}
