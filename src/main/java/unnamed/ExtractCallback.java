package unnamed;

/**
 * Told how a lab install goes: messages, file and byte progress of unpacking, download progress,
 * the last step, and the end (success or a failure message).
 */
public interface ExtractCallback {
    void onSuccess();

    void onFinishing();

    void onFailure(String msg);

    void onFileProgress(long done, long total);

    void onMessage(String message);

    default void onByteProgress(long done, long total) {
    }

    default void onDownloadProgress(long done, long total) {
    }
}
