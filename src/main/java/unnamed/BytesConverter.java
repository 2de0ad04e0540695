/*
 * Single-method contract that turns a byte array into a String.
 */
package unnamed;

public interface BytesConverter {
    String convert(byte[] p);
}
