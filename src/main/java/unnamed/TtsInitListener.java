/*
 * Handles TextToSpeech startup for two reader screens, chosen by mode. On success it sets the
 * owner's ttsReady flag, sets the engine's language to Chinese and attaches a
 * SpeechProgressListener. The web reader also falls back to the default locale when no Chinese
 * voice results, then runs its queued pendingTasks and clears them. On failure ttsReady becomes
 * false, and the web reader also posts a ReaderTask to its UI thread.
 */
package unnamed;

import android.speech.tts.TextToSpeech;

import com.tornerix.android.tv.ui.novel.ReaderActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {

    public final BaseActivity owner;
    public final int mode;

    // Mode 0 serves a ReaderActivity, any other mode a WebReaderActivity.
    public TtsInitListener(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onInit(int status) {
        int localStatus = status;
        if (mode == 0) {
            ReaderActivity readerActivity = (ReaderActivity) owner;
            int local = ReaderActivity.DEFAULT_VALUE;
            // Status 0 is TextToSpeech.SUCCESS.
            boolean ok = localStatus == 0;
            readerActivity.ttsReady = ok;
            if (!ok) {
                return;
            }
            readerActivity.tts.setLanguage(Locale.CHINESE);
            readerActivity.tts.setOnUtteranceProgressListener(new SpeechProgressListener(readerActivity, 0));
            return;
        }

        WebReaderActivity webActivity = (WebReaderActivity) owner;
        String[] local2 = WebReaderActivity.ENTRIES;
        if (localStatus == 0) {
            webActivity.ttsReady = true;
            webActivity.tts.setLanguage(Locale.CHINESE);
            // Fall back to the default locale when no Chinese voice is available.
            if (webActivity.tts.getVoice() == null || !Locale.CHINESE.equals(webActivity.tts.getVoice().getLocale())) {
                webActivity.tts.setLanguage(Locale.getDefault());
            }
            webActivity.tts.setOnUtteranceProgressListener(new SpeechProgressListener(webActivity, 1));
            // Tasks queued while the engine was starting run now, in order; the list is then
            // emptied so no task runs twice.
            ArrayList<Runnable> pending = webActivity.pendingTasks;
            Iterator<Runnable> iterator = pending.iterator();
            while (iterator.hasNext()) {
                iterator.next().run();
            }
            pending.clear();
            return;
        }
        webActivity.ttsReady = false;
        // The failure is handed to the activity's UI thread as a ReaderTask with mode 4.
        webActivity.runOnUiThread(new ReaderTask(webActivity, 4));
    }
}
