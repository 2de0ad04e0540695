/*
 * Holds a cause together with a handled flag stored as a volatile int, 1 for true and 0 for false.
 * The flag's field offset is resolved once during class initialisation through UnsafeProxy for
 * direct access.
 */
package unnamed;

public class HandledFailure {
  public static final long HANDLED_OFFSET;

  public final Throwable cause;
  
  // Looked up by name for the offset below.
  private volatile int _handled$volatile;
  
  static {
    try {
      HANDLED_OFFSET = UnsafeProxy.INSTANCE.objectFieldOffset(HandledFailure.class.getDeclaredField("_handled$volatile"));
    } catch (Throwable e) {
      // Any lookup failure escapes as an unchecked throw and fails class initialisation; the throw
      // keyword lets the compiler treat this branch as exiting so HANDLED_OFFSET stays definitely
      // assigned.
      throw rethrow(e);
    }
  }
  
  public HandledFailure(Throwable cause, boolean handled_) {
    this.cause = cause;
    this._handled$volatile = handled_ ? 1 : 0;
  }
  
  @Override
  public final String toString() {
    StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName());
    stringBuilder.append('[');
    stringBuilder.append(this.cause);
    stringBuilder.append(']');
    return stringBuilder.toString();
  }

  /** Rethrows {@code thrown} without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
