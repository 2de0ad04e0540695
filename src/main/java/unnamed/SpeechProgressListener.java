/*
 * Forwards text-to-speech progress events to the reading activity chosen by mode. Mode 0 casts the
 * target to ReaderActivity; other modes cast it to WebReaderActivity, so a target of the wrong
 * type fails with ClassCastException on the first event. Start events are ignored in every mode.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.tornerix.android.tv.ui.novel.ReaderActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;

/**
 * Forwards text-to-speech progress events to a reader activity. Mode 0 targets a
 * {@link ReaderActivity}; any other mode targets a {@link WebReaderActivity}.
 */
public final class SpeechProgressListener extends UtteranceProgressListener {
  public final int mode;
  public final BaseActivity target;

  public SpeechProgressListener(final BaseActivity target, final int mode) {
    this.mode = mode;
    this.target = target;
  }
  
  private void reportStart(String uid) {}

  private void reportEnd(String uid) {}

  @Override
  public final void onStart(String uid) {
    switch (mode) {
      default:
        break;
    }
  }

  @Override
  public final void onDone(String uid) {
    switch (mode) {
      case 0:
        ((ReaderActivity)target)
            .runOnUiThread(new DispatchTask(this, 25));
        break;
      default: 
        WebReaderActivity activity = (WebReaderActivity)this.target;
        // For the web reader, done, error and stop all end in the same call with the utterance id.
        activity.onUtteranceFinished(uid);
    }
  }

  @Override
  public final void onError(String uid) {
    switch (mode) {
      // The speaking flag is cleared before updateTtsButton runs, so the refresh sees speech as
      // stopped.
      case 0: {
        ReaderActivity activity = (ReaderActivity)target;
        activity.ttsSpeaking = false;
        activity.updateTtsButton();
        break;
      }
      default: {
        WebReaderActivity activity = (WebReaderActivity)this.target;
        activity.onUtteranceFinished(uid);
      }
    }
  }

  @Override
  public void onStop(String uid, boolean stopped) {
    switch (mode) {
      // Only mode 1 forwards stop events; mode 0 and any other mode fall through to the platform
      // default.
      case 1:
        WebReaderActivity activity = (WebReaderActivity)this.target;
        activity.onUtteranceFinished(uid);
        break;
      default: 
        super.onStop(uid, stopped);
    }
  }
}
