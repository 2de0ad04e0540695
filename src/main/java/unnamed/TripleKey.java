/*
 * CryptoParams value with three BigInteger fields and a ByteArrayKey. Equality and hashing use
 * only x, y and z, so two keys that differ only in curve are equal.
 */
package unnamed;

import java.math.BigInteger;

public final class TripleKey implements CryptoParams {
    public final BigInteger z;
    public final BigInteger x;
    public final BigInteger y;
    public final ByteArrayKey curve;

    public TripleKey(BigInteger x, BigInteger y, BigInteger z, ByteArrayKey byteArrayKey) {
        this.z = z;
        this.x = x;
        this.y = y;
        this.curve = byteArrayKey;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof TripleKey) {
            TripleKey tripleKey = (TripleKey)object;
            if (!tripleKey.x.equals(this.x)) return false;
            if (!tripleKey.y.equals(this.y)) return false;
            if (tripleKey.z.equals(this.z)) return true;

            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the three hashes, which stays consistent with equals because both use the same
        // fields.
        return this.x.hashCode() ^ this.y.hashCode() ^ this.z.hashCode();
    }
}
