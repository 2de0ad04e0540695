package unnamed;

/**
 * A field that wants to know when an edit of its text starts and when it is over, for example to
 * hold back its own updates while the text is being changed.
 */
public interface TextInputHost {
    interface TextListener {
        void beforeChanged();

        void afterChanged();
    }

    TextListener getTextListener();
}
