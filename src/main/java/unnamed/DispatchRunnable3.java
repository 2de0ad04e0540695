/*
 * Carries one deferred action, chosen by taskType, as a Runnable. Instances are posted to a
 * handler, a view or App.post, and run() casts target and payload to the types that case expects.
 * Cases cover media loading and player bookkeeping, a RecyclerView window over a file list, cloud
 * file screens, update download failures and a lab archive import. Several cases queue further
 * work: 11 re-posts itself, 15 posts case 16 or CloudTask steps, and the import posts a result
 * action. The two typed constructors fix taskType to 4 and 24.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Site;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabCommands;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.player.exo.ExoListener;
import com.tornerix.quickjs.method.Global;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonObject;
import com.whl.quickjs.wrapper.JSFunction;

import java.nio.file.FileStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jgit.util.FS;

public final class DispatchRunnable3 implements Runnable {
    /**
     * Codes not listed in the switch fall to the default lab import branch, which expects a
     * LabActivity and a Uri.
     */
    public final int taskType;
    public final Object target;
    public final Object payload;

    /**
     * Builds a task-4 runnable that later removes payload from the target list and applies it, if
     * it is still there.
     */
    public DispatchRunnable3(List target, PendingView payload, PendingViewController marker) {
        this.taskType    = 4;
        this.target   = target;
        this.payload = payload;
    }

    /**
     * Builds a task-24 runnable that reports a failed download to the UpdateManager.
     */
    public DispatchRunnable3(DownloadTask task, UpdateManager target, Exception payload) {
        this.taskType = 24;
        this.target = target;
        this.payload = payload;
    }

    public DispatchRunnable3(Object target, Object payload, int taskType) {
        this.taskType    = taskType;
        this.target   = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((DanmakuSearchDialog) target).showError(((Exception) payload).getMessage());
                break;
            case 1:
                ((DanmakuSearchDialog) target).showError(((IOException) payload).getMessage());
                break;
            case 24:
                UpdateManager updater = (UpdateManager) target;
                Exception     error   = (Exception) payload;
                // Falls back to the simple class name when the exception has no message. For
                // example, a bare NullPointerException gives the text "NullPointerException".
                String        message = error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName();
                // A canceled update ignores the failure. Otherwise the finished task is cleared
                // first; if restartDownload reports true, the run ends there, and if not, the
                // state is reset, the message is toasted and the dialog is closed.
                if (updater.canceled) break;
                updater.downloadTask = null;
                if (updater.restartDownload()) break;
                updater.downloading = false;
                updater.mirrors = null;
                updater.resetProgress();
                PlaybackHelper.showToast(message);
                updater.dismissDialog();
                break;
            case 2: {
                PeriodLoader          loader    = (PeriodLoader) target;
                Format                format    = (Format) payload;
                SampleManager manager   = loader.sampleManager;
                // Nothing happens when the manager has no pending count or the loader was
                // released. Otherwise a sample queue is created on the manager's looper, and the
                // loader joins pendingLoaders.
                if (manager.pendingCount == 0 || loader.released) break;
                Looper looper = manager.looper;
                looper.getClass();
                loader.sampleQueue = manager.createSampleQueue(looper, loader.periodIndex, format, false);
                manager.pendingLoaders.add(loader);
                break;
            }
            case 3: {
                UriLoader   loader = (UriLoader) target;
                Uri         uri    = (Uri) payload;
                // The pending flag is cleared before loading, so it is already false while
                // load(uri) runs.
                loader.pending = false;
                loader.load(uri);
                break;
            }
            case 4: {
                List         deque   = (List) target;
                PendingView task    = (PendingView) payload;
                deque.getClass();
                // The entry is applied only if it is still queued. If other code has already
                // removed it, the run does nothing.
                if (deque.contains(task)) {
                    deque.remove(task);
                    View          itemView = task.holder.itemView;
                    int           position = task.position;
                    itemView.getClass();
                    ValueObject.apply(itemView, position);
                }
                break;
            }
            case 5: {
                ListenerHolder holder = (ListenerHolder) target;
                VideoSize      size   = (VideoSize) payload;
                EventDispatcher dispatcher = (EventDispatcher) holder.dispatcher;
                dispatcher.listener.onVideoSize(size);
                break;
            }
            case 6: {
                PeriodHolder  holder = (PeriodHolder) target;
                ChunkLoader loader = (ChunkLoader) payload;
                loader.onPeriodReady(holder);
                break;
            }
            case 7: {
                PeriodHolder  holder = (PeriodHolder) target;
                IOException   t      = (IOException) payload;
                ChunkLoader loader = holder.loader;
                loader.getClass();
                PeriodHolder current = loader.currentHolder;
                // Both checks must hold: the task runs on the loader's handler looper, and the
                // failing holder is still the current one. Loading is then stopped and the holder
                // released before a RetryRunnable carrying the IOException is posted.
                Preconditions.checkState(Looper.myLooper() == ((Handler) loader.handlerHolder.handler).getLooper());
                Preconditions.checkState(holder == current);
                loader.loading = false;
                current.release();
                loader.post(new RetryRunnable(loader, t, 1));
                break;
            }
            case 8: {
                ExoListener  listener = (ExoListener) target;
                Format       format   = (Format) payload;
                // Rebuilds a VideoSize from the format's width and height for the callback.
                listener.callback.onVideoSize(new VideoSize(format.width, format.height));
                break;
            }
            case 9: {
                ExoPlayerImpl player        = (ExoPlayerImpl) target;
                AnchorInfo    anchor        = (AnchorInfo) payload;
                // Lowers the pending count by anchor.position. For example, a count of 3 with
                // position 2 leaves 1, and the run stops after storing the position; the rest
                // waits until the count reaches 0.
                int           remainingPending = player.pendingCount - anchor.position;
                player.pendingCount = remainingPending;
                if (anchor.valid) {
                    player.pendingPosition = anchor.coordinate;
                    player.hasPendingPosition = true;
                }
                if (remainingPending != 0) break;
                // positionUs starts at Long.MIN_VALUE + 1 and windowIndex at -1. Both reach
                // updatePlaybackInfo unchanged unless the reset branch below sets them.
                long          positionUs          = -9223372036854775807L;
                int           windowIndex  = -1;
                boolean       resetPosition = false;
                ExpiryPolicy newTimeline = ((PlayerState2) anchor.helper).timeline;
                // A change from a non-empty timeline to an empty one resets the pending window to
                // -1 and the pending milliseconds to 0.
                if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                    player.pendingWindowIndex = -1;
                    player.pendingPositionMs = 0;
                }
                if (!newTimeline.isEmpty()) {
                    List windows = Arrays.asList(((CompositeExpiryPolicy) newTimeline).windows);
                    // The windows must match periodHolders one to one. Each holder's snapshot
                    // becomes the window at the same index.
                    Preconditions.checkState(windows.size() == player.periodHolders.size());
                    for (int i = 0; i < windows.size(); i++) {
                        ((CachedValue) player.periodHolders.get(i)).snapshot = (ExpiryPolicy) windows.get(i);
                    }
                }
                if (player.hasPendingPosition) {
                    long newPositionUs;
                    boolean windowAndPeriodIds =
                            ((PlayerState2) anchor.helper).timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                    boolean isIdSame = ((PlayerState2) anchor.helper).periodId.equals(player.playbackInfo.periodId);
                    boolean timelinePositionChanged =
                            ((PlayerState2) anchor.helper).discontinuityStartPositionUs != player.playbackInfo.positionUs;
                    // A reset happens unless both timelines are empty, and only when the period id
                    // differs or the discontinuity start differs from the current position. For
                    // example, the same period with 5000000 against 4000000 still resets.
                    if (!windowAndPeriodIds && (!isIdSame || timelinePositionChanged)) {
                        resetPosition = true;
                        // Ad periods and empty timelines keep the raw discontinuity start; other
                        // periods convert it through getPeriodPositionUs.
                        if (!newTimeline.isEmpty() && !((PlayerState2) anchor.helper).periodId.isAd()) {
                            newPositionUs = player.getPeriodPositionUs(newTimeline,
                                    ((PlayerState2) anchor.helper).periodId, ((PlayerState2) anchor.helper).discontinuityStartPositionUs);
                        } else {
                            newPositionUs = ((PlayerState2) anchor.helper).discontinuityStartPositionUs;
                        }
                        windowIndex = player.getCurrentWindowIndex();
                        positionUs = newPositionUs;
                    }
                }
                // The flag is cleared before the update, so each stored pending position is
                // applied at most once.
                player.hasPendingPosition = false;
                player.updatePlaybackInfo(
                        (PlayerState2) anchor.helper,
                        1,
                        resetPosition,
                        player.pendingPosition,
                        positionUs,
                        windowIndex,
                        false);
                break;
            }
            case 10:
                JGitInternals.saveToConfig((FileStore) target, (FS.FileStoreAttributes) payload);
                break;
            case 11: {
                FileListAdapter adapter = (FileListAdapter) target;
                RecyclerView    recyclerView = (RecyclerView) payload;
                adapter.pending = false;
                // RecyclerView does not accept adapter change notifications while it computes a
                // layout, so the range update is deferred then.
                if (recyclerView.isComputingLayout()) {
                    if (!adapter.pending) {
                        adapter.pending = true;
                        // Re-posts this same task while a layout is computing, so the range update
                        // waits for a later run.
                        recyclerView.post(new DispatchRunnable3(adapter, recyclerView, 11));
                    }
                } else {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Only a LinearLayoutManager can report visible positions here; other layout
                    // managers leave the range unchanged.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int                 firstVisible        = linearLayoutManager.findFirstVisibleItemPosition();
                        int                 lastVisible         = linearLayoutManager.findLastVisibleItemPosition();
                        // A -1 from either lookup means no item is visible, so the range is left
                        // unchanged.
                        if (firstVisible != -1 && lastVisible != -1) {
                            int oldStart = adapter.startIndex;
                            int oldEnd   = adapter.endIndex;
                            View       linearLayoutManagershowing = linearLayoutManager.findViewByPosition(firstVisible);
                            // The pixel top of the first visible row is saved, so that
                            // ScrollAction can keep the view steady after rows change above it.
                            int               scrollOffset = linearLayoutManagershowing == null ? 0 : linearLayoutManagershowing.getTop();
                            int                   extendStart  = adapter.startIndex;
                            int                   extendEnd    = adapter.endIndex;
                            // The top edge counts as near when the first visible row is within 12
                            // rows of the start. The bottom counts as near when the last visible
                            // row is within 13 of getItemCount(); with 100 items, a last visible
                            // row of 87 qualifies.
                            boolean topSeen = firstVisible <= 12;
                            boolean bottomSeen = lastVisible >= adapter.getItemCount() - 13;
                            // Grow the bound range by 32 rows towards a visible edge, keeping at most 160 rows.
                            if (topSeen) {
                                extendStart = Math.max(0, adapter.startIndex - 32);
                            }
                            // The end bound allows one extra row when showCurrentDir is set.
                            int           maxIndex = adapter.showCurrentDir ? 1 : 0;
                            if (bottomSeen) {
                                extendEnd = Math.min(adapter.files.size() + maxIndex, adapter.endIndex + 32);
                            }
                            // When both edges are seen, trimming from the top side wins. Example:
                            // start 40, end 190 and only the top seen gives extendStart 8; the
                            // span of 182 is over 160, so extendEnd becomes min(190, 168) = 168.
                            if (extendEnd - extendStart > 160) {
                                if (topSeen) {
                                    extendEnd = Math.min(extendEnd, extendStart + 160);
                                } else if (bottomSeen) {
                                    extendStart = Math.max(0, extendEnd - 160);
                                }
                            }
                            if (oldStart != extendStart || oldEnd != extendEnd) {
                                // Each branch updates startIndex or endIndex before notifying, so
                                // later positions are relative to the new start.
                                if (extendStart < oldStart) {
                                    int i = oldStart - extendStart;
                                    adapter.startIndex = extendStart;
                                    adapter.notifyItemRangeInserted(0, i);
                                    // ScrollAction is posted with the first visible position, the
                                    // number of rows added above and the saved offset, so it runs
                                    // after this pass.
                                    recyclerView.post(new ScrollAction(linearLayoutManager, firstVisible, i, scrollOffset, 2));
                                }
                                if (extendEnd > oldEnd) {
                                    // The insert position uses the already-updated start. For old
                                    // 40..190 extended to 8..200, i2 is 190 - 8 = 182 and i3 is
                                    // 10.
                                    int i2 = oldEnd - adapter.startIndex;
                                    int i3 = extendEnd - oldEnd;
                                    adapter.endIndex = extendEnd;
                                    adapter.notifyItemRangeInserted(i2, i3);
                                }
                                if (extendStart > oldStart) {
                                    int removeStart = extendStart - oldStart;
                                    adapter.startIndex = extendStart;
                                    adapter.notifyItemRangeRemoved(0, removeStart);
                                    recyclerView.post(new ScrollAction(linearLayoutManager, firstVisible, removeStart, scrollOffset, 3));
                                }
                                if (extendEnd < oldEnd) {
                                    // The removal position is relative to the current startIndex,
                                    // so it counts from the first bound row.
                                    int removeFrom = extendEnd - adapter.startIndex;
                                    int removeCount = oldEnd - extendEnd;
                                    adapter.endIndex = extendEnd;
                                    adapter.notifyItemRangeRemoved(removeFrom, removeCount);
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 12:
                ((SuccessCallback) target).success((String) payload);
                break;
            case 13: {
                String message1 = (String) target;
                NamedBase t = (NamedBase) payload;
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ".concat(message1), t);
                // The violation is logged under FragmentStrictMode and then thrown out of run()
                // unchanged.
                throw t;
            }
            case 14: {
                CloudFragment fragment    = (CloudFragment) target;
                String        startId    = (String) payload;
                View firstRow;
                if (fragment.binding != null && fragment.binding.listContainer != null) {
                    // Prefers the row matching startId and falls back to the first row. Focus is
                    // requested only on a row that is shown and enabled, and nothing happens
                    // without a binding or list container.
                    firstRow = CloudFragment.findRow(fragment.binding.listContainer, startId);
                    if (firstRow == null) {
                        firstRow = CloudFragment.findFirstRow(fragment.binding.listContainer);
                    }
                    if (firstRow != null && firstRow.isShown() && firstRow.isEnabled()) {
                        firstRow.requestFocus();
                    }
                }
                break;
            }
            case 15: {
                CloudFragment         fragment = (CloudFragment) target;
                CloudJob              job     = (CloudJob) payload;
                // The job runs on the thread executing this task. On success CloudTask 3 is
                // posted; on failure the error is logged and handed to case 16. CloudTask 4 is
                // posted after either.
                try {
                    job.run();
                    App.post(new CloudTask(fragment, 3));
                } catch (Throwable t) {
                    SpiderDebug.log("git-cloud", t);
                    App.post(new DispatchRunnable3(fragment, t, 16));
                } finally {
                    App.post(new CloudTask(fragment, 4));
                }
                break;
            }
            case 16: {
                CloudFragment fragment  = (CloudFragment) target;
                Throwable     t        = (Throwable) payload;
                // The progress display is cleared first, then the error text goes to the fragment
                // and a toast.
                fragment.showProgress(
                        0,
                        "",
                        false
                );
                fragment.showError(t.getMessage());
                PlaybackHelper.showToast(t.getMessage());
                break;
            }
            case 17: {
                CloudFragment    fragment = (CloudFragment) target;
                ArrayList        files   = (ArrayList) payload;
                // The selection is emptied first. Each deleted path is then dropped from the
                // listings, the expanded folders and every child list, skipping null or empty paths.
                fragment.selectedFiles.clear();
                HashMap tree  = fragment.dirCache;
                for (Iterator it = files.iterator(); it.hasNext(); ) {
                    GitFile file = (GitFile) it.next();
                    if (file == null) continue;
                    if (TextUtils.isEmpty(file.path)) continue;
                    tree.remove(file.path);
                    fragment.selectedFiles.remove(file.path);
                    CloudFragment.removeKey(tree.keySet(), file.path);
                    CloudFragment.removeKey(fragment.expandedDirs, file.path);
                    CloudFragment.removeKey(fragment.selectedFiles.keySet(), file.path);
                    String path = file.path;
                    // Every remaining child list also loses entries matched by PathPredicate mode
                    // 4 for the deleted path.
                    for (Iterator it2 = tree.values().iterator(); it2.hasNext(); ) {
                        List list = (List) it2.next();
                        if (list == null) continue;
                        list.removeIf(new PathPredicate(path, 4));
                    }
                }
                // The list is refreshed once, after all paths have been removed.
                fragment.refreshList();
                break;
            }
            case 18:
                Global.callFunction((Global) target, (JSFunction) payload);
                break;
            case 19: {
                BlacklistState state    = (BlacklistState) target;
                String         url      = (String) payload;
                // Requires the state to be enabled. The URL then leaves the blacklist, and expiry
                // is rescheduled with Long.MIN_VALUE + 1 only when an expiry exists.
                Preconditions.checkState(state.enabled);
                state.blacklist.remove(url);
                if (state.expiry != null) {
                    state.scheduleExpiry(-9223372036854775807L);
                }
                break;
            }
            case 20: {
                WebViewHost     host    = (WebViewHost) target;
                ResourceRequest request = (ResourceRequest) payload;
                CacheManager cacheManager         = host.cacheManager;
                Uri          uri         = request.uri;
                // The cache entry is looked up by the request URI and touched only if present, so
                // an uncached URI is ignored.
                CacheEntry2    cacheEntry         = (CacheEntry2) ((CacheStore) cacheManager.store).holder.entries.get(uri);
                if (cacheEntry != null) {
                    cacheEntry.touch(uri, true);
                }
                break;
            }
            case 21: {
                BitmapPool2 scan        = (BitmapPool2) target;
                String              payloadStr = (String) payload;
                // The null callback means the script's result is discarded.
                scan.webView.evaluateJavascript(payloadStr, null);
                break;
            }
            case 22: {
                BitmapPool2 scan1       = (BitmapPool2) target;
                JsonObject          json       = (JsonObject) payload;
                LoadTask              loader     = scan1.loader;
                // When KeywordType is disabled, the sink still gets a write: an empty object
                // (no chrome) instead of the result.
                if (KeywordType.isEnabled()) {
                    loader.sink.onChromeChanged(json);
                } else {
                    loader.sink.onChromeChanged(new JsonObject());
                }
                break;
            }
            case 23: {
                LoadTask loader = (LoadTask) target;
                Site         incoming = (Site) payload;
                // The load is applied only when the loader already has a site with the same key as
                // the incoming one; otherwise the update is dropped.
                if (loader.site != null && incoming.getKey().equals(loader.site.getKey())) {
                    loader.load(incoming, true);
                    loader.applyChrome();
                }
                break;
            }
            case 25:
                PageState2 state = (PageState2) target;
                PageData data = (PageData) payload;
                ((PageModel) state.model).data = data;
                ((PageModel) state.model).loaded = false;
                ((PageModel) state.model).refresh();
                break;
            case 26:
                ((ResultConsumer) target).accept((ResultEvent) payload);
                break;
            case 27:
                ((EventConsumer) target).accept((ParseResult2) payload);
                break;
            case 28: {
                Activity             activity = (Activity) target;
                LabModels.Command    command  = (LabModels.Command) payload;
                // The command is first resolved to its handler and then executed with the
                // activity.
                LabCommands.execute(activity, LabCommands.resolve(command), command);
                break;
            }
            default: {
                LabActivity         activity = (LabActivity) target;
                Uri                 uri      = (Uri) payload;
                int[]               bytes    = LabActivity.IDS;
                try {
                    // The imported archive is copied to a cache file with a timestamped name
                    // before installing, so the installer reads a plain file rather than the
                    // content URI.
                    File tmp             = new File(activity.getCacheDir(), "import_" + System.currentTimeMillis() + ".lab.7z");
                    InputStream in2 = activity.getContentResolver().openInputStream(uri);
                    try {
                        try (FileOutputStream out2 = new FileOutputStream(tmp)) {
                            byte[] bytes1 = new byte[16384];
                            // The copy uses 16 KiB chunks until read() returns -1.
                            for (int n; (n = in2.read(bytes1)) != -1; ) {
                                out2.write(bytes1, 0, n);
                            }
                        }
                    } catch (Throwable t) {
                        if (in2 != null) {
                            try {
                                in2.close();
                            } catch (Throwable a) {
                                t.addSuppressed(a);
                            }
                        }
                        throw t;
                    }
                    in2.close();
                    LabFiles.install(activity, tmp);
                    tmp.delete();
                    App.post(new LabActivityTask(activity, 2));
                } catch (Exception e) {
                    // Any exception from opening, copying or installing is posted as ErrorAction
                    // mode 4 instead of escaping run().
                    App.post(new ErrorAction(e, 4));
                }
            }
        }
    }
}
