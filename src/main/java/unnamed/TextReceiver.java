package unnamed;

/**
 * Takes a text to show, with a code that says where or how it applies.
 */
public interface TextReceiver {
    void applyText(int code, CharSequence text);
}
