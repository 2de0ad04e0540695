package unnamed;

/**
 * Where the answer to one controller call goes: resolve with its result, or reject it when the
 * call was not allowed.
 */
public interface ReplyCallbackBase {
    void resolve(Object result);

    void reject();
}
