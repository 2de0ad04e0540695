/*
 * Adapts one int argument to several callback interfaces, and kind chooses which listener method
 * receives it. The two-int constructor sets kind directly. The four-argument constructor fixes
 * kind at 3, which invoke sends through its default branch to onUpdate and accept sends to
 * onValueChanged.
 */
package unnamed;

import android.os.Bundle;

/** Forwards the stored argument to the given target; {@link #kind} picks the call. */
public final class ConsumerAdapter implements CodecSelector, ValueConsumer, SessionCallback {

  public final int kind;
  public final int argument;

  public ConsumerAdapter(final int argument, final SessionInfo sessionInfo, final Bundle bundle, final Bundle extras) {
    this.kind = 3;
    this.argument = argument;
  }

  public ConsumerAdapter(final int argument, final int kind) {
    this.kind = kind;
    this.argument = argument;
  }

  /**
   * Casts target to PlayerEventListener. Kind 1 calls onReset, and every other kind, including 0
   * and 3, calls onUpdate.
   */
  @Override public void invoke(final Object target) {
    switch (kind) {
      case 0:
        ((PlayerEventListener) target).onUpdate(this.argument);
        return;
      case 1:
        ((PlayerEventListener) target).onReset(this.argument);
        return;
      default:
        ((PlayerEventListener) target).onUpdate(this.argument);
        return;
    }
  }

  /**
   * Returns at once when the session is not connected or has no request stored under argument;
   * otherwise it ends in ThrowHelper.throwClassCastException.
   */
  @Override public void handle(final SessionConnection sessionRef) {
    if (!sessionRef.isConnected() || sessionRef.requests.get(argument) == null) {
      return;
    }
    ThrowHelper.throwClassCastException();
  }

  /**
   * Kinds 4, 5 and 6 go to the state, mode and reason callbacks of Event2, and any other kind goes
   * to onValueChanged.
   */
  @Override public void accept(final Object listener) {
    switch (kind) {
      case 4:
        ((Event2) listener).onStateChanged(this.argument);
        return;
      case 5:
        ((Event2) listener).onModeChanged(this.argument);
        return;
      case 6:
        ((Event2) listener).onReasonChanged(this.argument);
        return;
      default:
        ((Event2) listener).onValueChanged(this.argument);
        return;
    }
  }
}
