/*
 * Runs one of the video activity's menu and player actions, picked by the integer code given at
 * construction, so menus, buttons and dialogs can hand the activity a plain Runnable and one
 * action can create another (the karaoke stop button wraps code 26). Most cases open a dialog or
 * sheet built from the activity's factory helpers, flip a stored preference, or call into the
 * activity. The pitch generation case also sets the activity's generation fields that the stop
 * action and the background task share. Any code outside 0–28 opens the sleep timer menu.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pair;

import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class VideoActionRunnable implements Runnable
{
  /**
   * Selects the branch in run(); codes 0–28 have their own case and every other value falls to the
   * default.
   */
  public final int action;
  public final VideoActivity activity;

  public VideoActionRunnable(VideoActivity activity, int action)
  {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    VideoActivity activity = this.activity;
    switch (this.action) {
      case 0:
        activity.openKaraokeMenu();
        break;
      case 1:
        // The preselected row is the stored karaoke difficulty clamped to 0–2 (default 0), so an
        // out-of-range stored value still highlights a valid choice.
        activity.showSingleChoiceDialog(activity.getString(R.string.player_karaoke_difficulty), DisplayUtil.getStringArray(R.array.select_karaoke_difficulty), CommonUtils.getClampedInt(0, "karaoke_difficulty", 0, 2), new PlayerCallback(activity, 7), 1);
        break;
      case 2:
        activity.showSingleChoiceDialog(activity.getString(R.string.player_lyrics_source), DisplayUtil.getStringArray(R.array.select_lyrics_source), PlayerUtils.getLyricsSourceMode(), new PlayerCallback(activity, 3), 0);
        break;
      case 3:
        // searchLyrics reports whether anything was found; only a miss shows a toast.
        if (!activity.searchLyrics()) {
          MessageUtil.showToastResource(R.string.player_lyrics_not_found);
        }
        break;
      case 4:
      {
        // The preference is flipped first, so switching the feature on is remembered even while
        // the overlay permission is still missing and the user is sent to grant it.
        boolean enabled = PlayerUtils.isDesktopLyrics();
        DialogUtils.putBoolean(!enabled, "desktop_lyrics");
        // Only switching on needs the permission check; switching off goes no further.
        if (!enabled && !Settings.canDrawOverlays(activity)) {
          MessageUtil.showToastResource(R.string.player_desktop_lyrics_permission);
          // The package-specific settings screen is tried first; if starting it throws, the
          // general overlay permission screen opens instead.
          try {
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
          } catch (Exception e) {
            activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
          }
        }
        break;
      }
      case 5:
      {
        // Lines come from the loaded lyrics when there are any; otherwise the override text, or
        // the plain lyrics text if the override is empty, is parsed when it looks like lyrics, and
        // an empty list is used when it does not.
        TargetHolder targetHolder = activity.currentLyrics;
        List lines = targetHolder == null ? null : targetHolder.lines;
        if (lines == null || lines.isEmpty()) {
          String lyricsText = !TextUtils.isEmpty(activity.overrideLyrics) ? activity.overrideLyrics : activity.lyricsText;
          if (!LyricsDetector.isLyrics(lyricsText)) {
            lines = new ArrayList<>();
          } else {
            String title = activity.getTrackTitle();
            String artist = activity.getTrackArtist(activity.getTrackTitle());
            long dur = activity.service.player.player.getDuration();
            // The parser gets the track's title, artist and player duration; its result is copied
            // into a fresh ArrayList.
            List parsed = new LyricsParser("Inline", title, artist, lyricsText, dur, true, 100).parse(activity.service.player.player.getDuration());
            lines = new ArrayList<>(parsed);
          }
        }

        PlaybackService service = activity.service;
        LyricsRequest request;
        // Three outcomes: null with no service, an all-empty placeholder when the controller is
        // missing or idle, and a full request otherwise.
        if (service == null) {
          request = null;
        } else {
          PlayerController controller = service.player;
          if (controller != null && !controller.isIdle()) {
            String url = controller.getUrl();
            String sourceName = controller.getSourceName();
            // A negative player duration is clamped to 0, so -1 becomes 0.
            long timeout = Math.max(0L, controller.player.getDuration());
            String trackTitle = UriUtils.getTitle(controller);
            String trackArtist = UriUtils.getArtist(controller);
            HashMap headers;
            // Headers are copied into a new map so the request does not share the controller's
            // map; no headers gives an empty map.
            if (controller.getHeaders() == null) {
              headers = new HashMap<>();
            } else {
              Map source = controller.getHeaders();
              headers = new HashMap<>(source);
            }
            request = new LyricsRequest(url, sourceName, trackTitle, trackArtist, timeout, headers);
          } else {
            request = new LyricsRequest("", "", "", "", 0L, null);
          }
        }

        Log.i("karaoke-generate", "pitch requested basicPitch=" + DialogUtils.getBoolean("karaoke_basic_pitch_tflite", false) + " lines=" + lines.size() + " input=" + (request == null ? "null" : (String) request.input));
        // Generation starts only if LyricsBuilder accepts the request and the lines; a null
        // request or empty lines are passed to it as they are.
        if (!LyricsBuilder.canGenerate(request, lines)) {
          MessageUtil.showToastResource(R.string.player_karaoke_track_generate_no_lyrics);
          break;
        }

        // Any earlier generation is stopped before a new cancel flag is stored on the activity;
        // the same AtomicBoolean goes to the background task, so the stop action can signal it.
        activity.stopKaraokeGeneration(false);
        AtomicBoolean cancelled = activity.generationCancelled = new AtomicBoolean(false);
        activity.dismissProgressDialog();
        // The progress sheet is only built while the activity is alive; otherwise a toast
        // announces the work and the task still starts.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          InputDialog dialog = activity.createSheetDialog();
          ViewGroup content = activity.createSheetContent();
          TextView label = activity.createTitleView(activity.getString(R.string.player_karaoke_track_generating_pitch));
          int height = DisplayUtil.dpToPx(32);
          content.addView(label, new LinearLayout.LayoutParams(-1, height));
          TextView message = activity.createTextView(14, activity.getString(R.string.player_karaoke_track_generating_pitch_message), false);
          // Alpha 204 of 255 shows the message at 80% of the base color's opacity.
          message.setTextColor(ColorUtils.setAlphaComponent(activity.baseColor, 204));
          message.setGravity(16);
          content.addView(message, VideoActivity.rowParams(10, 46));
          (activity.generationStatusView = activity.createTextView(15, "", true)).setTextColor(activity.secondaryTextColor);
          activity.generationStatusView.setGravity(16);
          content.addView(activity.generationStatusView, VideoActivity.rowParams(4, 36));
          (activity.generationProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal)).setIndeterminate(false);
          activity.generationProgressBar.setMax(100);
          // The bar is drawn at alpha 230 over a track at alpha 42, both from the same base color.
          activity.generationProgressBar.setProgressTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(activity.baseColor, 230)));
          activity.generationProgressBar.setProgressBackgroundTintList(ColorStateList.valueOf(ColorUtils.setAlphaComponent(activity.baseColor, 42)));
          int barHeight = DisplayUtil.dpToPx(6);
          LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(-1, barHeight);
          progressParams.topMargin = DisplayUtil.dpToPx(8);
          content.addView(activity.generationProgressBar, progressParams);
          LinearLayout cancelRow = new LinearLayout(activity);
          cancelRow.setGravity(8388613);
          cancelRow.setOrientation(0);
          // The stop button runs action 26, which calls stopKaraokeGeneration(true).
          cancelRow.addView(activity.createButton(activity.getString(R.string.player_karaoke_track_generation_stop), false, new VideoActionRunnable(activity, 26)), VideoActivity.buttonParams(false));
          content.addView(cancelRow, VideoActivity.rowParams(12, 40));
          dialog.setContentView(content);
          // Back cancels the sheet and runs the DialogCancelListener, but a touch outside does
          // not.
          dialog.setCancelable(true);
          dialog.setCanceledOnTouchOutside(false);
          dialog.setOnCancelListener(new DialogCancelListener(activity, 1));
          activity.generationDialog = dialog;
          activity.showSheetDialog(dialog, false, false);
          // Seeds the sheet with a first progress state before the task reports anything.
          activity.updateGenerationProgress(1, 0, -1L);
        } else {
          MessageUtil.showToastResource(R.string.player_karaoke_track_generating_pitch);
        }
        // The future is kept on the activity so a later stop can reach it.
        activity.generationTask = TaskExecutor.submit(new ProfileTask(8, activity, request, lines, cancelled));
        break;
      }
      case 6:
      {
        PlaybackService service = activity.service;
        if (service != null) {
          PlayerController controller = service.player;
          // Cached files are looked up under the track key, under the URL key only when it equals
          // the track key (an empty string otherwise), and under the controller's aliases.
          String trackKey = UriUtils.getTrackKey(controller);
          String urlKey = UriUtils.normalizeUrl(controller == null ? null : controller.getUrl());
          boolean state = false;
          for (String key : (ArrayList<String>) UriUtils.collectTrackKeys(trackKey, TextUtils.equals(trackKey, urlKey) ? urlKey : "", UriUtils.getAliases(controller))) {
            // The non-short-circuit | makes every pitch, MIDI and lyrics delete run even after one
            // succeeds; state ends true if any file was deleted.
            boolean deleted = UriUtils.deleteFile(UriUtils.getPitchFile(key)) | UriUtils.deleteFile(UriUtils.getMidiFile(key));
            state |= UriUtils.deleteFile(UriUtils.getLyricsFile(key)) | deleted;
          }
          // An imported track file matched by title and artist is deleted too; the toast says
          // cleared if this or any earlier delete succeeded, and none otherwise.
          Pair imported = UriUtils.findImportedTrack(UriUtils.getTitle(controller), UriUtils.getArtist(controller));
          File file = imported == null ? null : (File) imported.second;
          MessageUtil.showToastResource((file != null ? state | UriUtils.deleteFile(file) : state) ? R.string.player_karaoke_track_cleared : R.string.player_karaoke_track_none);
          // Reloads the karaoke track once its files are gone.
          activity.refreshKaraokeTrack(false);
        }
        break;
      }
      case 7:
        // The keyword field is prefilled from the current player.
        activity.showInputDialog(R.string.player_karaoke_track_search, R.string.player_karaoke_track_keyword, UriUtils.getSearchKeyword(activity.service.player), false, 1, 524289, 3, new PlayerCallback(activity, 5));
        break;
      case 8:
        (new AppHolder(activity.trackPickerLauncher)).launch("*/*", new String[]{"text/plain", "audio/midi", "audio/x-midi", "application/octet-stream", "*/*" }, false);
        break;
      case 9:
        activity.showInputDialog(R.string.player_karaoke_track_import_url, R.string.player_karaoke_track_url_hint, "", true, 2, 524305, 6, new PlayerCallback(activity, 2));
        break;
      case 10:
      {
        String sources = DialogUtils.getString("karaoke_github_sources", "");
        // The field is prefilled with the stored source list, empty if none is stored.
        activity.showInputDialog(R.string.player_karaoke_track_sources, R.string.player_karaoke_track_sources_hint, sources, true, 4, 655361, 6, new SettingsRouter(activity));
        break;
      }
      case 11:
        DialogUtils.putBoolean(!DialogUtils.getBoolean("karaoke_basic_pitch_tflite", false), "karaoke_basic_pitch_tflite");
        // Reopening menu 2 redraws it so the toggled setting shows its new state.
        activity.reopenMenu(2);
        break;
      case 12:
      {
        String[] labels = new String[5];
        // Builds the labels for 1 to 5 rows.
        for (int i = 0; i < 5; ++i) {
          labels[i] = activity.getString(R.string.player_lyrics_rows_value, new Object[]{i + 1});
        }
        // The stored row count is clamped to 1–5 and shifted to a 0-based index: the default 5
        // gives index 4, a stored 9 also gives 4, and 0 gives index 0.
        activity.showSingleChoiceDialog(activity.getString(R.string.player_lyrics_rows), labels, Math.min(Math.max(DialogUtils.getInt("lyrics_rows", 5), 1), 5) - 1, new PlayerCallback(activity, 4), 0);
        break;
      }
      case 13:
        activity.showSingleChoiceDialog(activity.getString(R.string.player_lyrics_size), DisplayUtil.getStringArray(R.array.select_lyrics_size), PlayerUtils.getLyricsTextSize(), new PlayerCallback(activity, 6), 0);
        break;
      case 14:
        activity.showLyricsStyleMenu();
        break;
      case 15:
        activity.showLyricsOffsetMenu();
        break;
      case 16:
        activity.showKaraokeTrackMenu();
        break;
      case 17:
      {
        InputDialog dialog = activity.createSheetDialog();
        ViewGroup content = activity.createSheetContent();
        // Single-slot holder: the actions are built before the grid exists, so they read it from
        // sections[0], which is filled right after createOptionGrid.
        final LinearLayout[] sections = new LinearLayout[1];
        // The first two labels follow the current settings: decoration defaults to on, light
        // effect to off.
        String[] labels = new String[]{
                activity.getString(DialogUtils.getBoolean("audio_background_decorated", true) ? R.string.player_audio_background_decorated_turn_off : R.string.player_audio_background_decorated_turn_on),
                activity.getString(DialogUtils.getBoolean("audio_background_light_effect", false) ? R.string.player_audio_background_light_effect_on : R.string.player_audio_background_light_effect_off),
                activity.getString(R.string.player_audio_background_random_plain),
                activity.getString(R.string.player_audio_background_random_decoration)};
        Runnable[] actions = new Runnable[]{new AudioBackgroundAction(activity, sections, 0), new AudioBackgroundAction(activity, sections, 1), new AudioBackgroundAction(activity, sections, 2), new AudioBackgroundAction(activity, sections, 3)};
        TextView header = activity.createTitleView(activity.getString(R.string.player_audio_background));
        int height = DisplayUtil.dpToPx(32);
        content.addView(header, new LinearLayout.LayoutParams(-1, height));
        LinearLayout section = activity.createOptionGrid(dialog, labels, actions, null, 2, false);
        sections[0] = section;
        content.addView(section, VideoActivity.sectionParams(10));
        dialog.setContentView(content);
        activity.showSheetDialog(dialog, true, false);
        // Show the sheet without dimming the player behind it
        Window window = dialog.getWindow();
        if (window != null) {
          WindowManager.LayoutParams params = window.getAttributes();
          params.dimAmount = 0.0F;
          window.setAttributes(params);
          window.clearFlags(2);
        }
        break;
      }
      case 18:
        activity.showAudioModeMenu();
        break;
      case 19:
        activity.showPlaylistMenu(1);
        break;
      case 20:
        activity.showAudioEffectMenu();
        break;
      case 21:
        activity.toggleAudioMode();
        break;
      case 22:
        activity.addToPlaylist();
        break;
      case 23:
        // The video track is restored only for a foreground activity outside audio mode whose
        // renderer has track type 2 disabled.
        if (activity.service != null && !activity.inBackground && !activity.audioMode && activity.service.player.renderer.isTrackTypeDisabled(2)) {
          Renderer2 renderer = activity.service.player.renderer;
          if (renderer != null) {
            renderer.restoreVideoTrack();
          }
          // Logs the player name and playback position at the moment of restoring.
          SpiderDebug.log("audio-mode", "restore video track player=%s position=%d", activity.service.player.getPlayerName(), Long.valueOf(activity.service.player.player.getCurrentPosition()));
        }
        break;
      case 24:
      {
        InputDialog dialog = activity.createSheetDialog();
        ViewGroup content = activity.createSheetContent();
        TextView header = activity.createTitleView(activity.getString(R.string.player_audio_playlist_switch));
        int height = DisplayUtil.dpToPx(32);
        content.addView(header, new LinearLayout.LayoutParams(-1, height));
        AudioPlaylist current = AudioPlaylist.getCurrent();
        ArrayList playlists = AudioPlaylist.getAll();
        // Each row shows the name and item count; tapping it runs a DispatchTask2 bound to that
        // playlist and this dialog.
        for (int i = 0; i < playlists.size(); ++i) {
          AudioPlaylist playlist = (AudioPlaylist) playlists.get(i);
          String text = playlist.name + " \u00b7 " + playlist.items.size();
          TextView item = activity.createListItem(new DispatchTask2(6, activity, playlist, dialog), text);
          // The row whose id equals the current playlist's id gets the primary text color, the
          // selected fill and a stroke; the others get the secondary color and no fill.
          int selected = TextUtils.equals(current.id, playlist.id) ? 1 : 0;
          item.setTextColor(selected != 0 ? activity.primaryTextColor : activity.secondaryTextColor);
          item.setBackground(VideoActivity.roundedBackground(selected != 0 ? activity.selectedFillColor : 0, 6, selected, selected != 0 ? activity.selectedStrokeColor : 0));
          // Only the first row gets a top margin of 8.
          content.addView(item, VideoActivity.rowParams(i == 0 ? 8 : 0, 50));
        }
        dialog.setContentView(content);
        activity.showDialog(dialog);
        break;
      }
      case 25:
      {
        InputDialog dialog = activity.createSheetDialog();
        ViewGroup content = activity.createSheetContent();
        TextView titleView = activity.createTitleView(activity.getString(R.string.player_audio_playlist_create));
        int height = DisplayUtil.dpToPx(32);
        content.addView(titleView, new LinearLayout.LayoutParams(-1, height));
        TextInputLayout inputLayout = new TextInputLayout(activity);
        activity.styleInputLayout(inputLayout, activity.getString(R.string.player_audio_playlist_name_hint));
        Context context = inputLayout.getContext();
        TextInputEditText input = new TextInputEditText(context);
        input.setSingleLine(true);
        input.setMaxLines(1);
        input.setTextColor(activity.primaryTextColor);
        input.setHintTextColor(ColorUtils.setAlphaComponent(activity.hintBaseColor, 112));
        input.setInputType(106497);
        input.setImeOptions(6);
        inputLayout.addView(input, new LinearLayout.LayoutParams(-1, -2));
        content.addView(inputLayout, VideoActivity.rowParams(12, 62));
        LinearLayout buttonRow = new LinearLayout(activity);
        buttonRow.setGravity(8388613);
        buttonRow.setOrientation(0);
        // The confirm button and the keyboard action both get the same input field and dialog.
        buttonRow.addView(activity.createButton(activity.getString(R.string.dialog_positive), true, new DialogTask(activity, dialog, input)), VideoActivity.buttonParams(false));
        content.addView(buttonRow, VideoActivity.rowParams(12, 44));
        dialog.setContentView(content);
        input.setOnEditorActionListener(new SearchEditorActionListener(activity, input, dialog));
        activity.showDialog(dialog);
        // Posted so it runs on the input after the dialog has been shown.
        input.post(new InputTextTask(2, input));
        break;
      }
      case 26:
        activity.stopKaraokeGeneration(true);
        break;
      case 27:
      {
        Dialog dialog = activity.menuDialog;
        // Only a menu dialog that exists and is showing is touched, and a missing sheet view is
        // skipped.
        if (dialog != null && dialog.isShowing()) {
          FrameLayout sheet = (FrameLayout) activity.menuDialog.findViewById(R.id.design_bottom_sheet);
          if (sheet != null) {
            // Moves the menu's bottom sheet to state 3 of its BottomSheetBehavior.
            BottomSheetBehavior.from(sheet).setState(3);
          }
        }
        break;
      }
      case 28:
        // Reapplies the subtitle view's style from the current subtitle style object.
        activity.binding.subtitleView.setStyle(activity.subtitleStyle.getStyle());
        break;
      default:
        // Every code not listed above, negative ones included, lands here.
        activity.showSleepTimerMenu();
        break;
    }
  }

}
