/*
 * Passes one stored PlayerError to a listener, and kind selects the callback. Kind 0 calls
 * AnalyticsListener.onPlayerError, kinds 1 and 3 call onPlayerErrorChanged, and kind 2 or any
 * other value calls PlayerEventListener.onPlayerError.
 */
package unnamed;

public final class PlayerErrorConsumer implements CodecSelector {

	public final int kind;

	/**
	 * eventTime is ignored and kind is fixed at 0.
	 */
	public PlayerErrorConsumer(EventTime eventTime, PlayerError exoPlaybackException) {
		kind = 0;
		this.error = exoPlaybackException;
	}

	public PlayerErrorConsumer(int kind, PlayerError exoPlaybackException) {
		this.kind = kind;
		this.error = exoPlaybackException;
	}

	public final PlayerError error;

	@Override
	public final void invoke(Object listener) {
		final PlayerError exoPlaybackException = this.error;
		switch (this.kind) {
		case 0:
			((AnalyticsListener) listener).onPlayerError(exoPlaybackException);
			return;
		case 1:
			((PlayerEventListener) listener).onPlayerErrorChanged(exoPlaybackException);
			return;
		case 2:
			((PlayerEventListener) listener).onPlayerError(exoPlaybackException);
			return;
		case 3:
			((PlayerEventListener) listener).onPlayerErrorChanged(exoPlaybackException);
			return;
		}
		((PlayerEventListener) listener).onPlayerError(exoPlaybackException);
	}
}
