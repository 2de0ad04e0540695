/*
 * Routes clicks on the video screen's controls to VideoActivity, with one listener per control and
 * the action picked by the type code given at construction. Most codes call a single activity
 * method, and several share one: 3, 6 and 21 call onPrev, 7 and 23 onScale, 8 and 14 onDecode, and
 * 15 and 22 onOpening. Code 11 builds an options dialog, 16 handles leaving the screen, and any
 * code outside 0 to 23 toggles the diagnostic overlay. The clicked view is never read, so all
 * state comes from the activity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

public final class VideoMenuListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life. Any value without a case, negatives included, falls into the
     * default overlay branch.
     */
    public final int type;
    public final VideoActivity activity;

    public VideoMenuListener(VideoActivity videoActivity, int type) {
        this.type = type;
        this.activity = videoActivity;
    }

    @Override
    public final void onClick(View view) {
        VideoActivity videoActivity = this.activity;
        switch (this.type) {
            case 0: {
                List items = VideoActivity.ITEMS;
                videoActivity.enterFullscreen(true);
                return;
            }
            case 1: {
                List items = VideoActivity.ITEMS;
                videoActivity.onLock();
                return;
            }
            case 2: {
                List items = VideoActivity.ITEMS;
                videoActivity.onNext();
                return;
            }
            case 3: {
                List items = VideoActivity.ITEMS;
                videoActivity.onPrev();
                return;
            }
            case 4: {
                List items = VideoActivity.ITEMS;
                videoActivity.onSpeed();
                return;
            }
            case 5: {
                List items = VideoActivity.ITEMS;
                videoActivity.resetPlayer();
                // The player is reset before playback restarts from the first argument 0 with the
                // player already in use.
                videoActivity.startPlayer(0, videoActivity.getCurrentPlayer(), false);
                return;
            }
            case 6: {
                List items = VideoActivity.ITEMS;
                videoActivity.onPrev();
                return;
            }
            case 7: {
                List items = VideoActivity.ITEMS;
                videoActivity.onScale();
                return;
            }
            case 8: {
                List items = VideoActivity.ITEMS;
                videoActivity.onDecode();
                return;
            }
            case 9: {
                List items = VideoActivity.ITEMS;
                videoActivity.seekTo(0);
                return;
            }
            case 10: {
                List items = VideoActivity.ITEMS;
                PlayerUtils.resetAudioBackground();
                // All three preferences are written before applyAudioBackground runs. The new seed
                // comes from nextSeed applied to the stored seed, or to the default when none is
                // stored.
                Prefs.put(Boolean.TRUE, "audio_background_decorated");
                Prefs.put(videoActivity.nextSeed(2, Prefs.getInt("audio_background_seed", 5904307)), "audio_background_seed");
                Prefs.put(videoActivity.newDecorationSeed(), "audio_background_decoration_seed");
                videoActivity.applyAudioBackground();
                return;
            }
            case 11: {
                List items = VideoActivity.ITEMS;
                // Labels and actions are parallel lists, so label i runs action i. Keep, settings,
                // audio background and cast are always present and two entries are optional, which
                // gives 4 to 6 items.
                ArrayList labels = new ArrayList();
                ArrayList actions = new ArrayList();
                VideoActivity menuActivity = videoActivity;
                String keepLabel = menuActivity.getString(R.string.keep);
                VideoActionRunnable keepAction = new VideoActionRunnable(menuActivity, 15);
                labels.add(keepLabel);
                actions.add(keepAction);
                String settingLabel = menuActivity.getString(R.string.nav_setting);
                VideoActionRunnable settingAction = new VideoActionRunnable(menuActivity, 16);
                labels.add(settingLabel);
                actions.add(settingAction);
                String backgroundLabel = menuActivity.getString(R.string.player_audio_background);
                VideoActionRunnable backgroundAction = new VideoActionRunnable(menuActivity, 17);
                labels.add(backgroundLabel);
                actions.add(backgroundAction);
                PlaybackService playbackService = menuActivity.service;
                // A null service leaves out both optional entries. The OSD entry also needs a
                // player that is not audio-only.
                if (playbackService != null && !playbackService.player.isAudioOnly()) {
                    String osdLabel = menuActivity.getString(R.string.player_osd);
                    VideoActionRunnable osdAction = new VideoActionRunnable(menuActivity, 18);
                    labels.add(osdLabel);
                    actions.add(osdAction);
                }
                PlaybackService trackService = menuActivity.service;
                // Audio track entry only when a track of type 1 is present
                if (trackService != null && trackService.player.tracks.hasTrack(1)) {
                    String trackLabel = menuActivity.getString(R.string.play_track_audio);
                    VideoActionRunnable trackAction = new VideoActionRunnable(menuActivity, 19);
                    labels.add(trackLabel);
                    actions.add(trackAction);
                }
                String castLabel = menuActivity.getString(R.string.play_cast);
                VideoActionRunnable castAction = new VideoActionRunnable(menuActivity, 20);
                labels.add(castLabel);
                actions.add(castAction);
                InputDialog dialog = menuActivity.createMenuDialog();
                ViewGroup container = menuActivity.createMenuContainer();
                // The title spans the full width (-1 is MATCH_PARENT) and is 32 dp high.
                container.addView(menuActivity.createMenuTitle(menuActivity.getString(R.string.player_audio_more)), new LinearLayout.LayoutParams(-1, DisplayUtil.dp(32)));
                // Typed arrays are built from the raw lists because createMenuList takes a
                // String[] and a Runnable[] of equal length.
                container.addView(menuActivity.createMenuList(dialog, (String[]) labels.toArray(new String[0]), (Runnable[]) actions.toArray(new Runnable[0]), null, 3, true), VideoActivity.menuLayoutParams(10));
                dialog.setContentView(container);
                menuActivity.showMenuDialog(dialog);
                return;
            }
            case 12: {
                List items = VideoActivity.ITEMS;
                videoActivity.showTrackDialog(1);
                return;
            }
            case 13: {
                List items = VideoActivity.ITEMS;
                videoActivity.showTrackDialog(3);
                return;
            }
            case 14: {
                List items = VideoActivity.ITEMS;
                videoActivity.onDecode();
                return;
            }
            case 15: {
                List items = VideoActivity.ITEMS;
                videoActivity.onOpening();
                return;
            }
            case 16: {
                List items = VideoActivity.ITEMS;
                // The first matching step wins: fullscreen is left first, then interceptBack(3)
                // may consume the click. Only then is history saved before the player is released
                // and the activity finished.
                if (videoActivity.fullscreen) {
                    videoActivity.exitFullscreen();
                    return;
                } else if (videoActivity.interceptBack(3)) {
                    return;
                } else {
                    videoActivity.saveHistory(true);
                    videoActivity.finishing = true;
                    videoActivity.releasePlayer();
                    videoActivity.finish();
                    return;
                }
            }
            case 17: {
                List items = VideoActivity.ITEMS;
                TextView textView = videoActivity.binding.name;
                // Toggles between 1 line and no limit. Any count other than 1 collapses back to 1.
                textView.setMaxLines(textView.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
                return;
            }
            case 18: {
                List items = VideoActivity.ITEMS;
                CharSequence text = videoActivity.binding.contentText.getText();
                // An empty or null description opens nothing.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                VideoContentDialog videoContentDialog = new VideoContentDialog();
                videoContentDialog.title = text;
                // Not shown again while one is already open
                if (!TextUtils.isEmpty(text)) {
                    for (Object fragment : videoActivity.getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof VideoContentDialog) {
                            return;
                        }
                    }
                }
                videoContentDialog.show(videoActivity.getSupportFragmentManager(), null);
                return;
            }
            case 19: {
                List items = VideoActivity.ITEMS;
                History history = videoActivity.history;
                // Reverses the episode sort stored in the history, then refreshes the episode list
                // so that the new order applies.
                history.setRevSort(!history.isRevSort());
                videoActivity.refreshEpisodes(false);
                return;
            }
            case 20: {
                List items = VideoActivity.ITEMS;
                TextView remarkView = videoActivity.binding.remarkText;
                // Same one-line and unlimited toggle as the title, applied to the remark text.
                remarkView.setMaxLines(remarkView.getMaxLines() == 1 ? Integer.MAX_VALUE : 1);
                return;
            }
            case 21: {
                List items = VideoActivity.ITEMS;
                videoActivity.onPrev();
                return;
            }
            case 22: {
                List items = VideoActivity.ITEMS;
                videoActivity.onOpening();
                return;
            }
            case 23: {
                List items = VideoActivity.ITEMS;
                videoActivity.onScale();
                return;
            }
            default: {
                List items = VideoActivity.ITEMS;
                // With no overlay controller, nothing happens, not even updateOsd. When
                // diagnostics are on, enabled flips, and turning it off hides the overlay. A
                // still-visible overlay is refreshed. updateOsd runs whenever a controller exists,
                // even with diagnostics off.
                OsdController osdController = videoActivity.osd;
                if (osdController == null) {
                    return;
                }
                if (PlayerUtils.isOsdDiagnostics()) {
                    boolean wasEnabled = osdController.enabled;
                    osdController.enabled = !wasEnabled;
                    if (wasEnabled) {
                        osdController.hide();
                    }
                    if (osdController.visible) {
                        osdController.refresh();
                    }
                }
                videoActivity.updateOsd();
                return;
            }
        }
    }
}
