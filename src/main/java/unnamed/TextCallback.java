package unnamed;

/**
 * Receives the text the user confirmed in an input dialog.
 */
public interface TextCallback {

    void onText(String text);
}
