package unnamed;

/**
 * The reply of a custom command: answered with the session result, or rejected when the
 * controller may not send the command.
 */
public interface ReplyCallback extends ReplyCallbackBase {
}
