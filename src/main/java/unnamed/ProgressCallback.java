package unnamed;

/** Receives download progress: the total length (-1 if unknown), the bytes done and the percent done. */
public interface ProgressCallback {
    void onProgress(long contentLength, long bytesDownloaded, float percentDownloaded);
}
