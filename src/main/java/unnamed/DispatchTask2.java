/*
 * Runnable that carries an action code and three untyped arguments, and runs one of several UI or
 * future-completion jobs chosen by that code. Each case casts first, second and third to the types
 * that case expects, so callers must pair each code with matching arguments. The jobs cover TMDB
 * load errors, the update download and install flow, future mapping and task completion, karaoke
 * pitch-track results, playlist and track dialogs, session change notifications and, by default,
 * loading a wall config.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Update;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.common.util.concurrent.SettableFuture;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

public final class DispatchTask2 implements Runnable {
   /**
    * Selects the switch case in run; any value not in 0 to 9 falls to the config-loading default.
    */
   public final int action;
   public final Object first;
   public final Object second;
   public final Object third;

   public DispatchTask2(int action, Object first, Object second, Object third) {
      this.action = action;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      switch(this.action) {
      case 0: {
         TmdbPlayActivity activity = (TmdbPlayActivity)this.first;
         String message = (String)this.second;
         Exception error = (Exception)this.third;
         // The shown text is a fixed prefix followed by the message, or by the exception's
         // toString when the message is null.
         String text = "TMDB \u52a0\u8f7d\u5931\u8d25\uff1a" + (message == null ? error.toString() : message);
         activity.loadingView.setVisibility(View.GONE);
         activity.emptyView.setVisibility(View.VISIBLE);
         activity.emptyView.setText(text);
         activity.contentView.setVisibility(View.GONE);
         break;
      }
      case 1:
         ((UpdateManager)this.first).onDownloaded((File)this.second, (Update)this.third);
         break;
      // Download finished: when the manager has been canceled, nothing happens. A non-empty error
      // deletes the file and tries restartDownload. If that returns false, the error is shown and
      // the manager finishes. No error installs the file.
      case 2: {
         UpdateManager manager = (UpdateManager)this.first;
         String error = (String)this.second;
         File file = (File)this.third;
         if (!manager.canceled) {
            manager.retrying = false;
            manager.hideProgress();
            if (!TextUtils.isEmpty(error)) {
               ViewFinder.delete(file);
               // retrying is set before restartDownload is called, and cleared again only when the
               // restart is refused.
               manager.retrying = true;
               if (!manager.restartDownload()) {
                  manager.retrying = false;
                  manager.downloadTask = null;
                  Notify.show(error);
                  manager.finish();
               }
            } else {
               manager.downloadTask = null;
               ApkInstaller.install(file);
               manager.finish();
            }
         }
         break;
      }
      // Maps the result of source into target with mapper: cancellation cancels target, failures
      // become target's exception, and any value is passed through mapper.
      case 3: {
         Future2 source = (Future2)this.first;
         SettableFuture target = (SettableFuture)this.second;
         Function mapper = (Function)this.third;

         Object value;
         try {
            value = Clamp.getResult(source);
         } catch (CancellationException e) {
            target.cancel(false);
            return;
         } catch (ExecutionException e) {
            // The cause of the ExecutionException is propagated when one exists; otherwise the
            // wrapper itself is used.
            Throwable cause = e.getCause();
            Throwable failure;
            if (cause != null) {
               failure = cause;
            } else {
               failure = e;
            }

            target.setException(failure);
            return;
         } catch (RuntimeException e) {
            target.setException(e);
            return;
         } catch (Error e) {
            target.setException(e);
            return;
         }

         // A throw from the mapper completes target exceptionally instead of escaping run.
         try {
            target.set(mapper.apply(value));
         } catch (Throwable e) {
            target.setException(e);
         }
         break;
      }
      // Runs the task and then completes the future with the bundle; a future that is already
      // cancelled skips the task, and any throw becomes the future's exception.
      case 4: {
         SettableFuture future = (SettableFuture)this.first;
         Task task = (Task)this.second;
         ErrorBundle bundle = (ErrorBundle)this.third;

         try {
            if (future.isCancelled()) {
               return;
            }

            task.run();
            future.set(bundle);
         } catch (Throwable e) {
            future.setException(e);
         }
         break;
      }
      // Handles the end of a karaoke pitch-track job whose cancel flag is the given AtomicBoolean.
      // The activity's task state is only cleared through the identity check on karaokeCancelFlag,
      // so a job that has been replaced cannot clear a newer job's flag.
      case 5: {
         VideoActivity activity = (VideoActivity)this.first;
         ParseResult2 result = (ParseResult2)this.second;
         AtomicBoolean cancelled = (AtomicBoolean)this.third;
         if (cancelled.get()) {
            if (activity.karaokeCancelFlag == cancelled) {
               activity.karaokeTask = null;
               activity.karaokeCancelFlag = null;
               activity.updateKaraokeState();
            }
         } else {
            activity.karaokeTask = null;
            if (activity.karaokeCancelFlag == cancelled) {
               activity.karaokeCancelFlag = null;
            }
            activity.updateKaraokeState();
            if (result.success) {
               activity.setKaraokeTrackEnabled(true);
               PlaybackService service = activity.service;
               // The player is rewound to the start, with history and tracker positions set to 0
               // and saved, only when a service exists and the current item is not live.
               if (service != null && !service.player.isCurrentMediaItemLive()) {
                  activity.service.player.seekTo(0L);
                  History history = activity.history;
                  if (history != null) {
                     history.setPosition(0L);
                  }
                  ProgressTracker tracker = activity.progressTracker;
                  if (tracker != null) {
                     tracker.setPosition(0L);
                  }
                  activity.saveHistory();
               }
               activity.showKaraokeResult(R.string.player_karaoke_track_generated_pitch,
                       activity.getString(R.string.player_karaoke_track_generated_pitch_message));
            } else {
               // A non-empty failure message that matches one of the known extractor phrases,
               // checked case-insensitively, is replaced by the unsupported-source text. An empty
               // message becomes the generic failure text.
               String reason = result.message;
               if (!TextUtils.isEmpty(reason)) {
                  String lower = reason.toLowerCase(Locale.ROOT);
                  // Known extractor failures are reported as an unsupported source.
                  if (lower.contains("unsupported media source")
                          || lower.contains("failed to instantiate extractor")
                          || lower.contains("failed to create mediaextractor")
                          || lower.contains("no audio track")) {
                     reason = activity.getString(R.string.player_karaoke_track_generate_pitch_unsupported_source);
                  }
               } else {
                  reason = activity.getString(R.string.player_karaoke_track_generate_pitch_failed);
               }
               activity.showKaraokeResult(R.string.player_karaoke_track_generate_pitch_failed,
                       activity.getString(R.string.player_karaoke_track_generate_pitch_failed_message, reason));
            }
         }
         break;
      }
      // Activates an audio playlist: Prefs.put is called with the entry's id only when the id is
      // non-empty and an item with that id exists in AudioPlaylist.getAll(). The lookup runs under
      // the AudioPlaylist class lock.
      case 6: {
         VideoActivity activity = (VideoActivity)this.first;
         AudioPlaylist entry = (AudioPlaylist)this.second;
         InputDialog dialog = (InputDialog)this.third;
         String id = entry.id;
         synchronized (AudioPlaylist.class) {
            if (!TextUtils.isEmpty(id)) {
               for (AudioPlaylist item : (ArrayList<AudioPlaylist>)AudioPlaylist.getAll()) {
                  if (!TextUtils.equals(item.id, id)) {
                     continue;
                  }
                  Prefs.put(id, "audio_playlist_active");
                  break;
               }
            }
         }
         activity.refreshAudioPlaylists();
         dialog.dismiss();
         // When a playlist dialog is open, it is closed and shown again, so it reflects the
         // refreshed playlists.
         if (activity.playlistDialog != null) {
            activity.playlistDialog.dismiss();
            activity.showPlaylists(0, "", false);
         }
         break;
      }
      // Confirms a text input dialog: the keyboard is hidden and the dialog dismissed before the
      // callback runs, and a null Editable is passed on as "".
      case 7: {
         TextInputEditText input = (TextInputEditText)this.first;
         InputDialog dialog = (InputDialog)this.second;
         TextCallback callback = (TextCallback)this.third;
         PatternHolder.hideKeyboard(input);
         dialog.dismiss();
         callback.onText(input.getText() == null ? "" : ViewUtil.textOf(input));
         break;
      }
      // Dismisses the dialog and then selects the chosen track in the activity.
      case 8: {
         VideoActivity activity = (VideoActivity)this.first;
         InputDialog dialog = (InputDialog)this.second;
         TrackChoice choice = (TrackChoice)this.third;
         dialog.dismiss();
         activity.selectTrack(choice.track);
         break;
      }
      case 9: {
         // The owner's listener is cast to SessionListener, so owner.listener must implement it
         // for this case.
         Owner owner = (Owner)this.first;
         Format format = (Format)this.second;
         SessionInfo info = (SessionInfo)this.third;
         SessionListener listener = (SessionListener)owner.listener;
         listener.onSessionChanged(format, info);
         break;
      }
      // Sets config on the shared WallConfigFactory and loads it, with a DispatchCallback (action
      // 3) holding the activity and file to receive the result.
      default: {
         WebReaderActivity activity = (WebReaderActivity)this.first;
         Config config = (Config)this.second;
         File file = (File)this.third;
         DispatchCallback callback = new DispatchCallback(activity, file, 3);
         WallConfigFactory store = WallConfigFactory.INSTANCE;
         store.setConfig(config);
         store.load(callback);
      }
      }

   }
}
