/*
 * Copies one chosen file into the app's storage. The destination depends on kind, and the copy
 * runs before any result is shown. The toast, and the LUT panel reload or karaoke refresh, are
 * then handed to App.post, with done captured from the copy.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Copies a picked file into the app: kind 0 a LUT into files/lut (then the LUT panel reads its
 * list again), kind 1 a karaoke track of what plays (.mid, .lrc, else pitch data) into the files
 * kept per track.
 */
public final class ImportTask implements Runnable {
    public final VideoActivity activity;
    public final String path;
    public final int kind;

    public ImportTask(VideoActivity activity, String path, int kind) {
        this.activity = activity;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public void run() {
        File source = new File(path);
        File target;
        // Kind 0 keeps the source file name in the LUT folder, so a file with the same name is
        // overwritten.
        if (kind == 0) {
            target = new File(com.tornerix.android.tv.ui.custom.LutQuickPanel.localDir(App.context), source.getName());
        } else {
            String key = UriUtils.normalize(activity.getTrackTitle());
            String name = source.getName().toLowerCase(Locale.ROOT);
            // The match ignores case: "Song.MIDI" becomes "song.midi" and goes to the MIDI file,
            // "words.TXT" goes to the lyrics file, and any other name, for example "take.wav",
            // goes to the pitch file.
            target = name.endsWith(".mid") || name.endsWith(".midi") ? UriUtils.getMidiFile(key) : name.endsWith(".lrc") || name.endsWith(".txt") ? UriUtils.getLyricsFile(key) : UriUtils.getPitchFile(key);
        }
        // With an empty path the && skips the copy, so done is false and the failure message
        // shows.
        boolean done = !TextUtils.isEmpty(path) && copy(source, target);
        App.post(() -> {
            if (kind == 0) {
                MessageUtil.showToastResource(done ? R.string.video_lut_imported : R.string.lut_import_failed);
                KeywordCheck.refresh();
                activity.binding.lutPanel.reload(false);
            } else {
                MessageUtil.showToastResource(done ? R.string.video_karaoke_imported : R.string.player_karaoke_track_import_failed);
                // The track is refreshed only after a successful copy; a failed import only shows
                // its message.
                if (done) activity.refreshKaraokeTrack(true);
            }
        });
    }

    /**
     * Any exception, such as an unreadable source or an unwritable target, makes the result false
     * rather than being thrown.
     */
    public static boolean copy(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the file.
            for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
