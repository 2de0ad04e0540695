package unnamed;

/**
 * Media-related exception that passes a message, a cause, or both to BaseException.
 */
public final class MediaException extends BaseException {
   public MediaException(String message) {
      super(message);
   }

   public MediaException(String message, Throwable cause) {
      super(message, cause);
   }

   public MediaException(Throwable cause) {
      super(cause);
   }
}
