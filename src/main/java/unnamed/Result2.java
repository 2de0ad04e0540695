package unnamed;

/**
 * The result of a controller's request: code 0 is success, anything else an error code.
 */
public final class Result2 {
    public final int code;

    public Result2(int code) {
        this.code = code;
    }
}
