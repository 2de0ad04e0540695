package unnamed;

/**
 * Marks the key and point values of the crypto code (e.g. a point with its curve).
 */
public interface CryptoParams {
}
