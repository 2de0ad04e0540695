package unnamed;

/**
 * A failure a live source reports itself (an empty playlist, an address that gives nothing); its
 * message is shown to the user as it is.
 */
public class SourceException extends Exception {

    public SourceException(String message) {
        super(message);
    }
}
