package unnamed;

/** Shared values of the message serialization: a is the empty byte array. */
public final class ry1 {
    public static final byte[] a = new byte[0];

    private ry1() {
    }
}
