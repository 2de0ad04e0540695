/*
 * Subclass of BaseException2 that only forwards its message to the parent.
 */
package unnamed;

public final class MessageException3 extends BaseException2 {
    public MessageException3(String str) {
        super(str);
    }
}
