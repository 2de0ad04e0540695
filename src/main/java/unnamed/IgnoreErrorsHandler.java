/*
 * Handler that declines every throwable: handle always returns false.
 */
package unnamed;

public final class IgnoreErrorsHandler extends e12 {

  public IgnoreErrorsHandler(HandlerOwner owner) {
    super(owner);
  }

  @Override
  public final boolean handle(Throwable throwable) {
    return false;
  }
}
