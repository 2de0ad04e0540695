package unnamed;

import android.os.SystemClock;

import com.tornerix.android.tv.App;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Kind 0 downloads the task's URL into its file on a background thread, posting progress about
 * twice a second, then the finished file (DispatchTask2 1) or the failure (DispatchRunnable3).
 * Kind 1 shows the task's progress and must run on the UI thread.
 */
public final class DownloadRunnable implements Runnable {
    public final DownloadTask task;
    public final UpdateManager manager;
    public final int kind;

    public DownloadRunnable(DownloadTask task, UpdateManager manager, int kind) {
        this.task = task;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            // A stale task (replaced or canceled) no longer drives the dialog.
            if (manager.downloadTask == task && !task.canceled) {
                manager.updateProgress(-1, task.downloaded, task.total, task.speed, task.eta);
            }
            return;
        }
        try {
            download();
            if (task.canceled) return;
            App.post(new DispatchTask2(1, manager, task.file, manager.pendingUpdate));
        } catch (Exception e) {
            // A cancel makes the call fail; that failure is not reported.
            if (!task.canceled) App.post(new DispatchRunnable3(task, manager, e));
        }
    }

    private void download() throws IOException {
        Request request = new Request.Builder().url(task.url).headers(Headers.of(UpdateManager.octetHeaders)).build();
        task.call = ConfigRepository.client().newCall(request);
        try (Response response = task.call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            long length = body.contentLength();
            task.total = length > 0 ? length : task.size;
            if (task.file.getParentFile() != null) task.file.getParentFile().mkdirs();
            long start = SystemClock.elapsedRealtime();
            long lastPost = 0L;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(task.file)) {
                byte[] buffer = new byte[16384];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (task.canceled) return;
                    out.write(buffer, 0, read);
                    task.downloaded += read;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastPost >= 500L) {
                        lastPost = now;
                        task.eta = now - start;
                        task.speed = task.downloaded * 1000L / Math.max(1L, task.eta);
                        App.post(new DownloadRunnable(task, manager, 1));
                    }
                }
            }
        }
    }
}
