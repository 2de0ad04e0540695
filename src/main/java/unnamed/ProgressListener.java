package unnamed;

/**
 * Told how far a cached download got: the request length, the bytes now cached and how many of
 * them are new.
 */
public interface ProgressListener {
    void onBytesRead(long requestLength, long bytesCached, long newBytesCached);
}
