/*
 * Three message categories, with no fields or behaviour of their own.
 */
package unnamed;

public enum MessageType {
    MESSAGE,
    ONLINE,
    INVALID;


    private MessageType() {
    }
}
