/*
 * Player callbacks that all have empty default bodies, so an implementer overrides only what it
 * needs; DEFAULT holds one shared DefaultListener.
 */
package unnamed;

public interface Listener {

    DefaultListener DEFAULT = new DefaultListener();

    default void onChange(VideoSize size) {
    }

    default void onStarted() {
    }

    default void onPaused() {
    }

    default void onFailure(FailureInfo error) {
    }

    default void onComplete() {
    }
}
