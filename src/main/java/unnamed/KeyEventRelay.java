package unnamed;

import android.view.KeyEvent;

/**
 * Forwards key events to a {@link BaseDialog}.
 */
public final class KeyEventRelay implements KeyEventHandler {
	public final BaseDialog delegate;

	public KeyEventRelay(BaseDialog delegate) {
		this.delegate = delegate;
	}

	/**
	 * Dispatch a {@link KeyEvent} to the underlying {@link BaseDialog}.
	 *
	 * @param event the key event
	 * @return the dialog's result
	 */
	@Override
	public final boolean handleKeyEvent(final KeyEvent event) {
		// Returns whatever dispatchToSuper reports; this relay adds no key handling of its own.
		return delegate.dispatchToSuper(event);
	}
}
