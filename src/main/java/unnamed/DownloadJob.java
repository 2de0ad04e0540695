package unnamed;

/** Downloads content into the cache, and removes it again. */
public interface DownloadJob {
    void download(ProgressCallback progressCallback);

    void cancel();

    void remove();
}
