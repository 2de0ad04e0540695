/*
 * One Runnable that picks an action by an integer kind and casts its stored target to the type
 * that action needs. The constructors fix the pair: one taking a FormatSink always gives kind 10,
 * one taking a PlayerMessage gives kind 11, one taking a PeriodHolder gives kind 6, and the
 * general one accepts any kind. The actions range over connection retries, shell output reading,
 * emoji font loading, audio session and player message delivery, focus, scroll and popup updates,
 * and more. Kind 0 releases a DRM session reference, and a kind without its own case takes the
 * connection retry branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Trace;
import android.view.View;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.widget.NestedScrollView;
import androidx.emoji2.text.EmojiCompat;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.ui.DefaultTimeBar;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabTerminal;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabTerminalActivity;
import com.tornerix.android.tv.ui.activity.HistoryActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.MappedByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Future;

import kotlin.jvm.functions.Function0;

import org.eclipse.jgit.internal.storage.file.FileReftableDatabase;

public final class RunnableTask
        implements Runnable {
    /**
     * Selects the branch in run; it must match the runtime type of target, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Always kind 10 with the sink as target, whatever the variant.
     */
    public RunnableTask(FormatSink formatSink, int variant) {
        this.kind = 10;
        this.target = formatSink;
    }

    /**
     * Kind 11 keeps only the message; the sink is not stored.
     */
    public RunnableTask(FormatSink formatSink, PlayerMessage message) {
        this.kind = 11;
        this.target = message;
    }

    /**
     * Caller must pair kind with a target of the type that branch casts to.
     */
    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 6; the flag is not kept.
     */
    public RunnableTask(PeriodHolder periodHolder, boolean flag) {
        this.kind = 6;
        this.target = periodHolder;
    }

    // Loads the emoji font and hands the resulting metadata (or the failure) to the callback.
    private final void buildEmojiRepo() {
        EmojiFontLoader loader = (EmojiFontLoader) this.target;
        // Skips all work when no callback is registered.
        synchronized (loader.lock) {
            if (loader.callback == null) {
                return;
            }
        }
        try {
            FontsContractCompat.FontInfo font = loader.fetchFont();
            int result = font.getResultCode();
            if (result == 2) {
                synchronized (loader.lock) {
                }
            }
            // Any non-zero result code is thrown here and reaches onFailed through the catch
            // below.
            if (result != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + result + ")");
            }
            androidx.emoji2.text.MetadataRepo repo;
            try {
                // This outer trace section spans typeface and repository creation and is closed by
                // the last finally, even on failure.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                Context context = loader.context;
                FontsContractCompat.FontInfo[] fonts = new FontsContractCompat.FontInfo[]{font};
                ColorMath.beginSection("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = AsfGuids.mapFile(loader.context, font.getUri());
                // Both the mapped font file and the typeface are needed to build the metadata
                // repository.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    repo = androidx.emoji2.text.MetadataRepo.create(typeface, buffer);
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read under the lock, so one cleared concurrently is not invoked.
            synchronized (loader.lock) {
                EmojiCompat.MetadataRepoLoaderCallback viewFinder = loader.callback;
                if (viewFinder != null) {
                    viewFinder.onLoaded(repo);
                }
            }
            // release runs after the callback on this path and again on the failure path.
            loader.release();
        }
        catch (Throwable throwable) {
            // Catching Throwable routes every failure, including the result-code exception, to
            // onFailed.
            synchronized (loader.lock) {
                EmojiCompat.MetadataRepoLoaderCallback viewFinder = loader.callback;
                if (viewFinder != null) {
                    viewFinder.onFailed(throwable);
                }
            }
            loader.release();
        }
    }

    @Override
    public final void run() {
        // Kind 0 has an empty case that drops to the release after the switch; any kind without a
        // case runs the default connection branch.
        switch (this.kind) {
            default: {
                Connection2 connection = (Connection2) this.target;
                long generation;
                String endpoint;
                ConnectionState connectionState;
                // State is checked and changed under the connection's monitor; notifyState and
                // connect run after it is released.
                synchronized (connection) {
                    if (connection.closed) {
                        return;
                    }
                    // Acts only while the connection waits to retry and has an endpoint.
                    if (connection.state != ConnectionState.RETRY_WAIT || connection.endpoint == null) {
                        return;
                    }
                    // The scheduled retry is cancelled without interrupting it, since this run
                    // starts the attempt now.
                    Future<?> future = connection.retryFuture;
                    if (future != null) {
                        future.cancel(false);
                    }
                    connection.retryFuture = null;
                    // The bumped generation, e.g. 4 to 5, and the endpoint copied under the lock
                    // are passed to both notifyState and connect.
                    generation = connection.generation + 1L;
                    connection.generation = generation;
                    endpoint = connection.endpoint;
                    connection.state = connectionState = ConnectionState.CONNECTING;
                }
                connection.notifyState(connectionState, generation, endpoint, -1, Connection2.reason("network_available"));
                connection.connect(generation, endpoint);
                return;
            }
            case 28: {
                ((NestedScrollView) ((LiveControlDialog) this.target).binding.listView).scrollTo(0, 0);
                return;
            }
            case 27: {
                LabTerminalActivity activity = (LabTerminalActivity) this.target;
                try {
                    // Reads shell output line by line until end of stream; try-with-resources
                    // closes the reader when it stops.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(activity.shell.getInputStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            // Lines keep being drained while closing but are no longer shown.
                            if (activity.closing) continue;
                            StringBuilder builder = new StringBuilder();
                            // Strip terminal escape sequences before showing the line.
                            if (line.indexOf(27) >= 0) {
                                // Character 27 is ESC, so only lines that contain it go through
                                // the pattern.
                                line = LabTerminal.ansiPattern.matcher(line).replaceAll("");
                            }
                            activity.appendOutput(builder.append(line).append("\n").toString());
                        }
                    }
                }
                catch (Exception ignored) {
                    // the shell stream closed; fall through to the exit notice
                }
                // The exit notice is only appended while the activity is not closing.
                if (activity.closing) return;
                activity.appendOutput("\n[shell \u5df2\u9000\u51fa\uff0c\u8f93\u5165\u547d\u4ee4\u53ef\u91cd\u542f]\n");
                return;
            }
            case 26: {
                ((DeferredAction) this.target).action.execute();
                return;
            }
            case 25: {
                LabDetailActivity activity = (LabDetailActivity) this.target;
                activity.refresh();
                return;
            }
            case 24: {
                ((LabMenuListener) this.target).onReset();
                return;
            }
            case 23: {
                ((KaraokeResultView) this.target).positiveButton.requestFocus();
                return;
            }
            case 22: {
                ((Function0) this.target).invoke();
                return;
            }
            case 21: {
                HomeActivity activity = (HomeActivity) this.target;
                int width = DisplayUtil.windowBounds(activity).width();
                int height = DisplayUtil.windowBounds(activity).height();
                // Non-positive window sizes are ignored.
                if (width <= 0) return;
                if (height <= 0) return;
                // For example, 1920 by 1080 gives landscape true; a reload is posted only when
                // this differs from the stored flag.
                boolean landscape = width > height;
                if (activity.landscape == landscape) return;
                activity.landscape = landscape;
                PlayerEvent.postReload();
                return;
            }
            case 20: {
                ((CacheManager) this.target).refresh();
                return;
            }
            case 19: {
                HistoryActivity activity = (HistoryActivity) this.target;
                // Edit mode is turned off only once the list is empty.
                if (activity.adapter.count() != 0) return;
                activity.adapter.setEditMode(false);
                return;
            }
            case 18: {
                ImportResult result = (ImportResult) this.target;
                String missing = result.missing;
                // Reports the missing items when there are any; otherwise, e.g. 3 files, 2 folders
                // and 1 extra give a count of 6.
                String string2 = !missing.isEmpty() ? "\u6062\u590d\u5b8c\u6210\uff0c\u4f46\u5b58\u5728\u7f3a\u5931\uff1a" + missing : "\u6062\u590d\u5b8c\u6210\uff1a" + (result.fileCount + result.folderCount + result.extraCount) + " \u4e2a\u6587\u4ef6\u53ca\u5b8c\u6574\u5e94\u7528\u6570\u636e";
                PlaybackHelper.showToast(string2);
                return;
            }
            case 17: {
                ClientContext clientContext = (ClientContext) this.target;
                Bundle savedState = clientContext.savedState;
                // Restores the saved bundle once, then clears it so a later run does not restore
                // it again.
                clientContext.savedStateController.performRestore(savedState);
                clientContext.savedState = null;
                return;
            }
            case 16: {
                this.buildEmojiRepo();
                return;
            }
            case 15: {
                SuccessCallback callback = (SuccessCallback) this.target;
                // Sizes the cache directory here and hands the formatted text to the callback
                // through App.post.
                String size = ApkInstaller.formatSize(ApkInstaller.getSize(ViewFinder.cacheDir()));
                App.post(new DispatchRunnable3(callback, size, 12));
                return;
            }
            case 14: {
                PrivateCalls.fireRefsChanged((FileReftableDatabase) this.target);
                return;
            }
            case 13: {
                WorkScheduler scheduler = (WorkScheduler) this.target;
                scheduler.queue.enqueue(new QueuedWork(scheduler, 5), true);
                return;
            }
            case 12: {
                ((AdaptiveConstraintController) this.target).reportAutomaticTrigger(-1L, "system-condition");
                return;
            }
            case 11: {
                PlayerMessage message = (PlayerMessage) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // markAsProcessed sits in finally, so the message is marked done even when
                        // the handler throws.
                        message.getTarget().handleMessage(message.getType(), message.getPayload());
                    } finally {
                        message.markAsProcessed(true);
                    }
                }
                catch (ExoPlaybackException error) {
                    // Playback errors are logged and then rethrown as a runtime exception.
                    ViewFinder.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    ThrowHelper.throwRuntimeException(error);
                }
                return;
            }
            case 10: {
                AnalyticsDispatcher analytics = ((FormatSink) this.target).analytics;
                analytics.send(analytics.currentEventTime(), 1034, new AnalyticsEvent(2));
                return;
            }
            case 9: {
                p41 player = (p41) this.target;
                ValueBinder binder = player.C;
                Context context = player.e;
                int sessionId = AppSettings.getAudioManager(context).generateAudioSessionId();
                // -1 is AudioManager.ERROR, and it is mapped to 0.
                if (sessionId == -1) {
                    sessionId = 0;
                }
                // Read the value owned by whichever of the two threads we are on.
                Looper looper = Looper.myLooper();
                Object current;
                if (looper == ((MainThreadPoster) binder.mainPoster).handler.getLooper()) {
                    current = binder.mainValue;
                } else {
                    im1.u(looper == ((MainThreadPoster) binder.workerPoster).handler.getLooper());
                    current = binder.workerValue;
                }
                // Only a changed session id is published: the worker copy is set directly and the
                // main copy through a posted task.
                if (((Integer) current).intValue() != sessionId) {
                    Integer value = sessionId;
                    binder.workerValue = value;
                    ValueUpdateTask updateTask = new ValueUpdateTask(binder, value, 0);
                    MainThreadPoster mainPoster = (MainThreadPoster) binder.mainPoster;
                    // Posting is skipped once the main poster's thread has died.
                    if (mainPoster.handler.getLooper().getThread().isAlive()) {
                        mainPoster.post(updateTask);
                    }
                    MainThreadPoster internalPoster = player.l.n;
                    MessageSender sender = internalPoster.obtainMessage(40, sessionId, 0);
                    Handler handler = internalPoster.handler;
                    Message message = sender.message;
                    // The message carrying the new session id goes to the front of the internal
                    // queue, and its wrapper is recycled once handed off.
                    handler.sendMessageAtFrontOfQueue(message);
                    sender.recycle();
                }
                return;
            }
            case 8: {
                FocusTracker tracker = (FocusTracker) this.target;
                View view = tracker.binding.container;
                // Highlight follows either focus or the activated state of the container.
                tracker.setHighlighted(view.hasFocus() || view.isActivated());
                return;
            }
            case 7: {
                TapState tapState = (TapState) this.target;
                boolean popupShowing = tapState.dropdown.isPopupShowing();
                // Called before the field is stored, so during the call popupShowing still holds
                // the previous value.
                tapState.updatePopupState(popupShowing);
                tapState.popupShowing = popupShowing;
                return;
            }
            case 6: {
                PeriodHolder periodHolder = (PeriodHolder) this.target;
                ChunkLoader loader = periodHolder.loader;
                // Hands the holder back to its own loader for release.
                loader.release(periodHolder);
                return;
            }
            case 5: {
                OverlayState overlayState = (OverlayState) this.target;
                overlayState.render(overlayState.current, false);
                return;
            }
            case 4: {
                ((fm0) this.target).i.e();
                return;
            }
            case 3: {
                ((ExoPlayerHolder) this.target).refresh();
                return;
            }
            case 2: {
                PrivateCalls.stopScrubbing((DefaultTimeBar) this.target, false);
                return;
            }
            case 1: {
                ((ResultHolder) this.target).complete(null);
                return;
            }
            case 0: 
        }
        // Kind 0. Releases a preacquired DRM session reference; the library runs it at most once.
        ((DrmSessionManager.DrmSessionReference) this.target).release();
    }
}
