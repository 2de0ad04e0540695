package unnamed;

// The outcome of an operation that succeeded: message is shown to the user unless empty.
public final class OperationResult {
    public final String message;

    public OperationResult(String message) {
        this.message = message == null ? "" : message;
    }
}
