/*
 * Routes player-screen callbacks back into one VideoActivity. These cover switching the player
 * type, picker results, text input, lyrics loading, back presses, window insets, loaded results
 * and sheet choices. Each method reads or writes fields on the shared activity. Slow work such as
 * the decode refresh, imports and track searches is handed to DelayedExecutor. The activity and
 * the type code are fixed at construction, and the type picks the branch wherever a method serves
 * several roles.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Episode;
import com.tornerix.android.tv.bean.Flag;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * One instance serves several listener roles; `type` picks the branch in onActivityResult (10, 11,
 * other), onText (2, other) and onDataLoaded (16, 17, other).
 */
public final class PlayerCallback implements MenuListener, TextCallback, MenuSelectListener, ResultCallback, InsetsListener, PositionListener, DataListener {

    /**
     * Also picks the preference key in onPositionChanged.
     */
    public final int type;
    public final VideoActivity activity;

    /**
     * Without a current flag and episode URL there is nothing to reload, so the new type is set
     * straight on the player and the UI is refreshed. Otherwise position, speed, playing state and
     * play context are captured, and a DecodeRefreshTask reloads through DelayedExecutor. Calls
     * made while switchingPlayer is true return at once.
     */
    @Override
    public final void switchPlayer(int n) {
        List list = VideoActivity.entries;
        VideoActivity videoActivity = this.activity;
        if (videoActivity.switchingPlayer) return;
        Flag flag = videoActivity.getCurrentFlag();
        Episode episode = videoActivity.getCurrentEpisode();
        if (flag == null || episode == null || TextUtils.isEmpty(flag.getFlag()) || TextUtils.isEmpty(episode.getUrl())) {
            videoActivity.switchState.target = null;
            videoActivity.resetPlayer();
            videoActivity.service.player.setPlayer(n);
            videoActivity.refreshPlayerUi();
            videoActivity.refreshControls();
            videoActivity.refreshState();
            return;
        }
        // Only the reload path clamps the type; the early path above passes n unchanged.
        int n2 = PlayerUtils.clampPlayerType(n);
        // Negative positions from the player or from history are raised to zero.
        long l = Math.max(0L, videoActivity.service.player.player.getCurrentPosition());
        long l2 = videoActivity.history != null ? Math.max(0L, videoActivity.history.getPosition()) : 0L;
        // in the audio stage a near-zero position is transient, so the saved one is used instead
        if (videoActivity.audioStage && l < 2000L && l2 > 5000L) {
            SpiderDebug.log("video-flow", "switch player recover transient position current=%d history=%d", l, l2);
            // For example, with current 800 ms and history 42000 ms: 800 < 2000 and 42000 > 5000,
            // so the switch resumes at 42000 ms.
            l = l2;
        }
        float f = videoActivity.service.player.speed;
        boolean bl = videoActivity.service.player.isPlaying();
        String key = videoActivity.getKey();
        String flagName = flag.getFlag();
        String url = episode.getUrl();
        PlaySpec playContext = videoActivity.getPlayContext();
        // Set before the task is queued, so a second call during the reload stops at the check at
        // the top.
        videoActivity.switchingPlayer = true;
        videoActivity.switchState.target = null;
        SpiderDebug.log("video-flow", "switch player refresh start type=%d key=%s flag=%s episode=%s", n2, key, flagName, url);
        DelayedExecutor.execute(new DecodeRefreshTask(videoActivity, key, flagName, url, n2, l, f, bl, playContext));
    }

    /**
     * Each branch acts only on result code -1 (Activity.RESULT_OK) with a data URI; any other
     * result is ignored without a message.
     */
    @Override
    public final void onActivityResult(Object object) {
        int n = this.type;
        VideoActivity videoActivity = this.activity;
        ActivityResult result = (ActivityResult) object;
        switch (n) {
            case 10: {
                List list = VideoActivity.entries;
                if (result.getResultCode() != -1 || result.getData() == null || result.getData().getData() == null) break;
                Uri uri = result.getData().getData();
                int n2 = result.getData().getFlags();
                if (uri != null) {
                    boolean bl = "file".equalsIgnoreCase(uri.getScheme());
                    // Plain file URIs carry no grant to persist.
                    if (!bl) {
                        // Keeps only the read and write grant bits; if neither was granted, both
                        // are requested.
                        int n3 = n2 & 3;
                        if (n3 == 0) {
                            n3 = 3;
                        }
                        // Failures are swallowed, so the folder is still saved when the provider
                        // offers no persistable grant.
                        try {
                            App.instance.getContentResolver().takePersistableUriPermission(uri, n3);
                        }
                        catch (Throwable throwable) {
                        }
                    }
                    // Prefs.put takes the value first and the key second.
                    Prefs.put(uri.toString(), "lut_user_tree");
                    KeywordCheck.refresh();
                }
                MessageUtil.showToastResource(R.string.lut_directory_selected);
                LutQuickPanel lutQuickPanel = videoActivity.binding.lutPanel;
                if (lutQuickPanel != null) {
                    lutQuickPanel.reload(false);
                }
                // pendingLutImport chains a file pick after the folder pick; it is cleared before
                // launching, so the chain runs only once.
                if (!videoActivity.pendingLutImport) break;
                videoActivity.pendingLutImport = false;
                ActivityResultLauncher launcher = videoActivity.fileLauncher;
                // Opens the file picker with several MIME types, the last of which accepts any
                // type.
                new AppHolder(launcher).launch("*/*", new String[]{"application/octet-stream", "text/*", "image/*", "*/*"}, false);
                break;
            }
            case 11: {
                List list = VideoActivity.entries;
                int n4 = result.getResultCode();
                Intent intent = result.getData();
                if (n4 != -1 || intent == null || intent.getData() == null) break;
                // An empty path counts as a failed import.
                String string = AppHolder.getPath(intent.getData());
                if (TextUtils.isEmpty(string)) {
                    MessageUtil.showToastResource(R.string.lut_import_failed);
                    break;
                }
                // This branch uses ImportTask mode 0, and the default branch uses mode 1.
                DelayedExecutor.execute(new ImportTask(videoActivity, string, 0));
                break;
            }
            default: {
                List list = VideoActivity.entries;
                int n5 = result.getResultCode();
                Intent intent = result.getData();
                // Unlike case 11, this branch also needs the player service.
                if (n5 != -1 || intent == null || intent.getData() == null || videoActivity.service == null) break;
                String string = AppHolder.getPath(intent.getData());
                if (TextUtils.isEmpty(string)) {
                    MessageUtil.showToastResource(R.string.player_karaoke_track_import_failed);
                    break;
                }
                DelayedExecutor.execute(new ImportTask(videoActivity, string, 1));
            }
        }
    }

    /**
     * The default branch searches karaoke tracks. Results cached under the normalized query are
     * reused; otherwise a TrackSearchTask is queued. Either way, the EventConsumer receives the
     * list.
     */
    @Override
    public final void onText(String string) {
        int n = this.type;
        VideoActivity videoActivity = this.activity;
        switch (n) {
            case 2: {
                List list = VideoActivity.entries;
                videoActivity.handleQuery(string);
                break;
            }
            default: {
                List list = VideoActivity.entries;
                if (videoActivity.service == null) break;
                // Empty input stops here, before the toast, so no search starts for it.
                if (TextUtils.isEmpty(string)) break;
                MessageUtil.showToastResource(R.string.player_karaoke_track_searching);
                PlayerController playerController = videoActivity.service.player;
                EventConsumer eventConsumer = new EventConsumer(videoActivity, 0);
                Pattern pattern = UriUtils.pattern;
                String query;
                if (TextUtils.isEmpty(string)) {
                    query = UriUtils.queryFrom(playerController);
                } else {
                    query = string.trim();
                }
                // If normalizing leaves nothing, the trimmed query lowercased with Locale.ROOT
                // becomes the key. If that is empty too, the cache is skipped and a search starts.
                String normalized = UriUtils.normalize(query);
                if (TextUtils.isEmpty(normalized)) {
                    normalized = (query != null ? query : "").trim().toLowerCase(Locale.ROOT);
                }
                boolean empty = TextUtils.isEmpty(normalized);
                ArrayList arrayList = null;
                if (!empty) {
                    HashMap cache = UriUtils.cache;
                    // The cache map is shared, so lookups and removals hold its lock.
                    synchronized (cache) {
                        CacheEntry entry = (CacheEntry) cache.get(normalized);
                        if (entry != null) {
                            // cached results expire after ten minutes
                            if (System.currentTimeMillis() - entry.time > 600000L) {
                                // For example, an entry 660000 ms old is past 600000 and is
                                // removed, so a fresh search runs.
                                cache.remove(normalized);
                            } else {
                                // A copy is handed on, so the consumer works on its own list
                                // rather than the cached one.
                                arrayList = new ArrayList<>(entry.items);
                            }
                        }
                    }
                }
                if (arrayList == null) {
                    DelayedExecutor.execute(new TrackSearchTask(query, normalized, eventConsumer));
                    break;
                }
                // Cached hits are posted through App.post rather than delivered inside this call.
                App.post(new ConsumerRunnable(eventConsumer, arrayList, 0));
                break;
            }
        }
    }

    /**
     * A null item keeps the previous selected key. The option labels are rebuilt from lyricsList
     * either way, then a toast says whether lyrics were found.
     */
    public final void onLyricsLoaded(LyricsItem lyricsItem) {
        List list = VideoActivity.entries;
        VideoActivity videoActivity = this.activity;
        if (lyricsItem != null) {
            videoActivity.selectedLyricsKey = VideoActivity.lyricsKey(lyricsItem);
        }
        if (videoActivity.lyricsList != null) {
            String[] stringArray = new String[videoActivity.lyricsList.size()];
            for (int i = 0; i < videoActivity.lyricsList.size(); ++i) {
                stringArray[i] = videoActivity.lyricsLabel((LyricsItem) videoActivity.lyricsList.get(i));
            }
            videoActivity.setLyricsOptions(stringArray);
        }
        String string = lyricsItem == null ? videoActivity.getString(R.string.player_lyrics_not_found) : videoActivity.getString(R.string.player_lyrics_loaded, lyricsItem.name);
        MessageUtil.showToast(string);
    }

    /**
     * While the sheet behavior reports state 3, back hides the sheet; in any other state the
     * screen refreshes.
     */
    @Override
    public final void onBack() {
        List list = VideoActivity.entries;
        VideoActivity videoActivity = this.activity;
        if (BottomSheetBehavior.from(videoActivity.binding.sheet).getState() == 3) {
            videoActivity.hideSheet();
        } else {
            videoActivity.refresh();
        }
    }

    /**
     * Stores the top, right and bottom insets on the activity, sizes the status spacer, pads the
     * panel and pins the panel action to the panel's corner. The insets object is returned as
     * received.
     */
    @Override
    public final InsetsCompat onApplyWindowInsets(View view, InsetsCompat insetsCompat) {
        List list = VideoActivity.entries;
        WindowInsetsCompat impl = insetsCompat.impl;
        int top = impl.getInsets(1).top;
        Insets navInsets = impl.getInsets(2);
        int bottom = navInsets.bottom;
        VideoActivity videoActivity = this.activity;
        videoActivity.statusBarInset = top;
        videoActivity.navRightInset = navInsets.right;
        VideoBinding binding = videoActivity.binding;
        if (binding != null) {
            ViewGroup.LayoutParams layoutParams = binding.statusSpacer.getLayoutParams();
            // In the audio stage the spacer collapses to zero height.
            int height = videoActivity.audioStage ? 0 : videoActivity.statusBarInset;
            if (layoutParams.height != height) {
                layoutParams.height = height;
                videoActivity.binding.statusSpacer.setLayoutParams(layoutParams);
            }
        }
        ViewGroup.LayoutParams layoutParams = videoActivity.binding.statusSpacer.getLayoutParams();
        layoutParams.height = videoActivity.audioStage ? 0 : top;
        videoActivity.binding.statusSpacer.setLayoutParams(layoutParams);
        videoActivity.navBottomInset = bottom;
        // The footer's bottom padding is a fixed 12 dp and does not include the navigation inset.
        int footerPadding = DisplayUtil.dp(12);
        View footer = videoActivity.binding.footer;
        footer.setPaddingRelative(footer.getPaddingStart(), videoActivity.binding.footer.getPaddingTop(), videoActivity.binding.footer.getPaddingEnd(), footerPadding);
        VideoBinding binding2 = videoActivity.binding;
        if (binding2 != null) {
            View panel = binding2.panel;
            // Panel top padding is 18 dp plus the status inset, and bottom padding is 14 dp plus
            // the navigation inset.
            panel.setPaddingRelative(panel.getPaddingStart(), DisplayUtil.dp(18) + videoActivity.statusBarInset, videoActivity.binding.panel.getPaddingEnd(), DisplayUtil.dp(14) + videoActivity.navBottomInset);
            ViewGroup.LayoutParams actionParams = videoActivity.binding.panelAction.getLayoutParams();
            if (actionParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionParams;
                // Negative margins cancel the panel's top and end padding, so the action sits on
                // the panel's top-end edge and 4 dp past its end; a top padding of 120 px gives
                // topMargin -120.
                int topMargin = -videoActivity.binding.panel.getPaddingTop();
                int endMargin = -videoActivity.binding.panel.getPaddingEnd() - DisplayUtil.dp(4);
                // Layout params are reapplied only when a margin actually changes.
                if (params.topMargin != topMargin || params.getMarginEnd() != endMargin) {
                    params.topMargin = topMargin;
                    params.setMarginEnd(endMargin);
                    videoActivity.binding.panelAction.setLayoutParams(params);
                }
            }
        }
        // Posted to the footer's queue, so it runs after this call returns rather than inside it.
        videoActivity.binding.footer.post(new VideoActivityTask2(videoActivity, 0));
        return insetsCompat;
    }

    @Override
    public final void onDataLoaded(Object object) {
        int n = this.type;
        VideoActivity videoActivity = this.activity;
        Result result = (Result) object;
        switch (n) {
            case 16: {
                List list = VideoActivity.entries;
                // Milliseconds since the detail request started.
                long cost = System.currentTimeMillis() - videoActivity.detailStartTime;
                SpiderDebug.log("video-flow", "detail finish cost=%dms empty=%s msg=%s", cost, result.getList().isEmpty(), result.getMsg());
                // detailReported makes the site statistics count only the first detail result in
                // this activity.
                if (!videoActivity.detailReported) {
                    videoActivity.detailReported = true;
                    boolean bl = result.getList().isEmpty();
                    // The error text is the result message if there is one, else "empty" for an
                    // empty list, else an empty string.
                    String string = result.hasMsg() ? result.getMsg() : (bl ? "empty" : "");
                    String key = videoActivity.getKey();
                    if (!KeyParser.isBlankKey(key)) {
                        // Stats are shared, so updates hold the KeyParser class lock; an empty
                        // list counts as a failure and records the error text.
                        synchronized (KeyParser.class) {
                            SiteStats stats = KeyParser.getStats(key);
                            stats.lastTime = System.currentTimeMillis();
                            stats.cost = Math.max(0L, cost);
                            if (!bl) {
                                stats.successCount++;
                            } else {
                                stats.failureCount++;
                                KeyParser.recordError(string);
                            }
                            KeyParser.dirty = true;
                            // Marks the stats dirty and schedules the save task 2000 ms later.
                            App.postDelayed(KeyParser.saveTask, 2000L);
                        }
                    }
                }
                videoActivity.binding.swipeLayout.setRefreshing(false);
                if (result.getList().isEmpty()) {
                    videoActivity.showEmpty(result.hasMsg());
                } else {
                    videoActivity.showDetail(result.getVod());
                }
                MessageUtil.showToast(result.getMsg());
                break;
            }
            case 17: {
                List list = VideoActivity.entries;
                videoActivity.applyResult(result);
                break;
            }
            default: {
                List list = VideoActivity.entries;
                List items = result.getList();
                // Drops items rejected by the activity's predicate from the result's own list
                // before any other use.
                items.removeIf(new MatchPredicate(videoActivity, 24));
                View loading = videoActivity.binding.loading;
                int gone = 8;
                loading.setVisibility(8);
                videoActivity.searchAdapter.addAll(items);
                QuickSearchDialog dialog = videoActivity.searchDialog;
                // Results reach the quick-search dialog only while it is added and not being
                // removed; until its adapter exists, they wait in pendingItems.
                if (dialog != null && dialog.isAdded() && !dialog.isRemoving()) {
                    QuickSearchDialog resultDialog = videoActivity.searchDialog;
                    if (!items.isEmpty()) {
                        FragmentHolder adapter = resultDialog.adapter;
                        if (adapter == null) {
                            resultDialog.pendingItems.addAll(items);
                        } else {
                            adapter.appendAll(items);
                        }
                        DanmakuSettingsBinding views = resultDialog.binding;
                        if (views != null) {
                            FragmentHolder adapter1 = resultDialog.adapter;
                            // The empty view is shown only when the adapter holds no items.
                            if (adapter1 != null) {
                                ((MaterialTextView) views.empty).setVisibility(((ArrayList) adapter1.items).size() == 0 ? 0 : gone);
                            }
                        }
                    }
                }
                // The first non-empty batch clears awaitingFirstResult.
                if (videoActivity.awaitingFirstResult && !items.isEmpty()) {
                    videoActivity.awaitingFirstResult = false;
                }
                // With autoSwitch on and automatic player change enabled, the source changes on
                // every batch, empty or not.
                if (videoActivity.autoSwitch && PlayerUtils.isPlayerAutoChange()) {
                    videoActivity.changeSource();
                }
                if (!items.isEmpty()) {
                    // Any results cancel the pending search timeout.
                    App.removeCallbacks(videoActivity.searchTimeout);
                }
                return;
            }
        }
    }

    // A choice of the lyrics and karaoke sheets: 3 lyrics source, 4 lyrics rows, 6 lyrics size, 7
    // karaoke difficulty.
    @Override
    public final void onPositionChanged(int position) {
        switch (this.type) {
            case 3:
                Prefs.put(position, "lyrics_source_mode");
                // A new source mode starts a fresh lyrics search.
                this.activity.searchLyrics();
                break;
            case 4:
                // Rows are stored one-based, so the first choice saves 1.
                Prefs.put(position + 1, "lyrics_rows");
                break;
            case 6:
                Prefs.put(position, "lyrics_text_size");
                break;
            // Type 7 and any other unlisted type land here.
            default:
                Prefs.put(position, "karaoke_difficulty");
                break;
        }
    }

    public PlayerCallback(VideoActivity videoActivity, int n) {
        this.type = n;
        this.activity = videoActivity;
    }
}
