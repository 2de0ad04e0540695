package unnamed;

/**
 * The listeners a RequestHelper of kind 0 hands to its EventDispatcher, which tells them its
 * events on the forwarding looper.
 */
public interface Settings {
    // Audio is about to come out of the speaker (headphones pulled).
    void onAudioBecomingNoisy();
}
