package unnamed;

import java.security.MessageDigest;

/** Hash function fed in parts; outputSize is the length of its result in bytes. */
public final class HashEngine {
    public final MessageDigest digest;
    public final int outputSize;

    public HashEngine(MessageDigest digest) {
        this.digest = digest;
        this.outputSize = digest.getDigestLength();
    }

    public void update(byte[] input, int offset, int length) {
        digest.update(input, offset, length);
    }

    /** Writes the hash of everything fed so far into out and starts over. */
    public void doFinal(byte[] out) {
        System.arraycopy(digest.digest(), 0, out, 0, outputSize);
    }
}
