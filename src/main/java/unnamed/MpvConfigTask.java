package unnamed;

import android.content.Context;
import android.net.Uri;

import com.tornerix.android.tv.App;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Imports an mpv config on a background thread: kind 0 reads a local file path, kind 1 downloads
 * a URL. The text is saved as a profile of the repo's selected file and made active; the result
 * or the error is shown on the main thread.
 */
public final class MpvConfigTask implements Runnable {
    public final MpvConfigCreateDialog dialog;
    public final MpvConfigRepo repo;
    public final Context context;
    public final String name;
    public final String source;
    public final int kind;

    public MpvConfigTask(MpvConfigCreateDialog dialog, String name, String source, int kind) {
        this.dialog = dialog;
        this.repo = dialog.configRepo;
        // Read now: the dialog is already dismissed and is detached soon.
        this.context = dialog.getActivity();
        this.name = name;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.context != null) App.post(() -> PlaybackHelper.showProgress(this.context));
        try {
            String text = this.kind == 0 ? readFile() : download();
            String category = this.repo == null ? "mpv.conf" : this.repo.selectedFile;
            // Without a name the profile takes the last part of the source.
            String profileName = this.name == null || this.name.trim().isEmpty() ? Uri.parse(this.source).getLastPathSegment() : this.name.trim();
            String profile = JsonParser2.saveProfile(category, "", profileName == null ? "mpv" : profileName, text);
            if (!"scripts".equals(category)) JsonParser2.setActiveProfile(category, profile);
            App.post(() -> {
                PlaybackHelper.dismissProgress();
                if (this.repo != null) new MpvConfigCallback(this.repo, profile, 1).accept(profile);
            });
        } catch (Throwable e) {
            App.post(new ThrowableReporter(this.repo, e, this.kind));
        }
    }

    private String readFile() throws Exception {
        try (InputStream in = new java.io.FileInputStream(this.source)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String download() throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(this.source).build()).execute()) {
            if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
            return response.body().string();
        }
    }
}
