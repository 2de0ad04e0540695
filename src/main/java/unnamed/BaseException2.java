package unnamed;

/**
 * Base of the app's checked errors that carry only a message.
 */
public class BaseException2 extends Exception {

    public BaseException2(String message) {
        super(message);
    }
}
