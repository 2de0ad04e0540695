package unnamed;

import java.io.File;

import okhttp3.Call;

/**
 * One attempt to download the update APK from one mirror into file. The running call and future
 * are kept so a cancel can stop both; the byte counts feed the progress dialog.
 */
public final class DownloadTask {
    public final String url;
    public final File file;
    // The size the manifest names, 0 when unknown; used while the server sends no length.
    public final long size;
    public volatile boolean canceled;
    public volatile Call call;
    public Future2 future;
    public volatile long downloaded;
    public volatile long total;
    // Bytes a second, and the time since the transfer began in milliseconds.
    public volatile long speed;
    public volatile long eta;

    public DownloadTask(String url, File file, long size) {
        this.url = url;
        this.file = file;
        this.size = size;
    }
}
