package unnamed;

/**
 * Result sent back to a client: the code of the request it answers.
 */
public final class ServiceResult {
    public final int code;

    public ServiceResult(int code) {
        this.code = code;
    }
}
