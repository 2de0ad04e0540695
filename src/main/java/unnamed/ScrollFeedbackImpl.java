package unnamed;

/**
 * Scroll feedback given by the platform's feedback provider.
 */
public interface ScrollFeedbackImpl extends ScrollFeedbackHandler {
}
