package unnamed;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a package from a pushed address into file, then has it installed (DispatchTask3
 * kind 3) or reports why it failed (kind 4). running is set while a download is under way;
 * failed marks one given up, whose result is then only cleaned up. onFinish runs at the end.
 */
public final class DownloadTask2 implements Runnable {
    public final String url;
    public final File file;
    public final Runnable onFinish;
    public final AtomicBoolean running = new AtomicBoolean();
    public volatile boolean failed;

    public DownloadTask2(String url, File file, Runnable onFinish) {
        this.url = url;
        this.file = file;
        this.onFinish = onFinish;
    }

    // The reason shown for a failure: its message, else the kind of error.
    public static String describe(Exception e) {
        return e.getMessage() == null || e.getMessage().isEmpty() ? e.getClass().getSimpleName() : e.getMessage();
    }

    @Override
    public void run() {
        if (!running.compareAndSet(false, true)) return;
        try (Response response = ConfigRepository.client().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            try (InputStream input = response.body().byteStream(); OutputStream output = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = input.read(buffer)) != -1) output.write(buffer, 0, count);
            }
            App.post(new DispatchTask3(this, file, 3));
        } catch (Exception e) {
            ViewFinder.deleteFile(file);
            App.post(new DispatchTask3(this, describe(e), 4));
        }
    }

    public void finish() {
        if (onFinish != null) onFinish.run();
    }
}
