/*
 * A Runnable that either runs one Callable for a CancellableFutureTask or, when no future is set,
 * runs one fixed job chosen by taskId. On the future path, the AtomicReference value is a state
 * shared with a cancel: null, then the running thread, then an Interrupter or PARKED, then DONE.
 * The taskId jobs include clearing caches, showing notices, evicting connection pools, reloading
 * config, clearing the WebView proxy and exiting the process. Some jobs start other TaskRunners:
 * task 19 hands task 18 to DelayedExecutor, and task 6 passes task 7 as the callback for clearing
 * the proxy.
 */
package unnamed;

import android.util.Log;

import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.tabs.TabLayout;
import com.lanmo.android.lab.R;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Pattern;

import androidx.webkit.WebViewFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.eclipse.jgit.lib.RepositoryCache;

public final class TaskRunner extends AtomicReference implements Runnable {

    /**
     * Chooses the branch in run() when no future is set. Values without their own case go to the
     * default lyrics-cache job.
     */
    public final int taskId;

    // States of a task run for a CancellableFutureTask: the reference holds null before the run,
    // the running thread during it, an Interrupter or PARKED while a cancel interrupts it, and
    // DONE at the end.
    public static final TaskMarker PARKED = new TaskMarker();
    public static final TaskMarker DONE = new TaskMarker();
    public CancellableFutureTask future;
    public Callable callable;

    private final void prepare() {
    }

    public TaskRunner(final int taskId) {
        this.taskId = taskId;
    }

    /**
     * Fixes taskId to 12, whose branch in run() returns at once.
     */
    public TaskRunner(final PlayerPerformanceDialog playerPerformanceDialog, final TabLayout tabLayout) {
        this.taskId = 12;
    }

    public TaskRunner(final Object owner, final int taskId) {
        this.taskId = taskId;
    }

    /** Runs callable once and completes future with its result or failure. */
    public TaskRunner(final CancellableFutureTask future, final Callable callable) {
        this.taskId = -1;
        this.future = future;
        this.callable = callable;
    }

    private void runTask() {
        final Thread thread = Thread.currentThread();
        // Only the first caller runs the task.
        if (!compareAndSet(null, thread)) {
            return;
        }
        // A future that is already done, for example cancelled before this thread arrived, is
        // neither run nor completed, though the state still moves to DONE.
        final boolean run = !this.future.isDone();
        Object result = null;
        Throwable error = null;
        try {
            if (run) {
                result = this.callable.call();
            }
        } catch (Throwable t) {
            error = t;
        } finally {
            // A cancel that is interrupting this thread is let finish first, so its interrupt
            // cannot reach whatever the thread runs next.
            if (!compareAndSet(thread, DONE)) {
                // The compare-and-set fails only when a cancel has replaced the thread with an
                // Interrupter or PARKED.
                waitForInterrupt(thread);
            }
            if (run) {
                if (error == null) {
                    this.future.set(result);
                } else {
                    this.future.setException(error);
                }
            }
        }
    }

    /**
     * Loops until the state leaves Interrupter and PARKED. It swaps an Interrupter for PARKED, and
     * on PARKED it parks until woken and reads the state again. Interrupts received while parked
     * are recorded, and the flag is set again after the loop so they are not lost.
     */
    private void waitForInterrupt(final Thread thread) {
        boolean interrupted = false;
        Object state = get();
        while (state instanceof Interrupter || state == PARKED) {
            if (state instanceof Interrupter) {
                compareAndSet(state, PARKED);
            } else {
                LockSupport.park(this);
                interrupted |= Thread.interrupted();
            }
            state = get();
        }
        if (interrupted) {
            thread.interrupt();
        }
    }

    private void release() {
    }

    @Override
    public final void run() {
        // When a future is set, taskId is ignored.
        if (this.future != null) {
            runTask();
            return;
        }
        switch (this.taskId) {
            default:
                // Deletes the lyrics directory, creates it again if it is gone, then shows the
                // cache-cleared notice.
                List items = VideoActivity.items;
                File file = ViewFinder.dir("lyrics");
                ViewFinder.dir("lyrics").listFiles(new FileMatcher(4));
                ViewFinder.delete(file);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Notify.showResource(R.string.player_lyrics_cache_cleared);
                return;
            case 19: {
                // Task 18 is handed to DelayedExecutor, so ConnectionHelper.close() runs there and not
                // on the calling thread.
                DelayedExecutor.execute(new TaskRunner(18));
                return;
            }
            case 18: {
                ConnectionHelper.close();
                return;
            }
            case 17: {
                JGitInternals.clearExpired();
                return;
            }
            case 16: {
                // Task 16 shows its notice and falls through into case 15, which returns.
                Notify.showText("中转服务已更新");
            }
            case 15: {
                return;
            }
            case 14: {
                FeatureSwitch.setEnabled(false);
                return;
            }
            case 13: {
                FeatureSwitch.setEnabled(true);
                return;
            }
            case 12: {
                return;
            }
            case 11: {
                // Evicts the pooled connections of both shared HTTP clients, each only if it
                // exists, while holding the ConfigRepository class lock. Any failure is logged,
                // not thrown.
                synchronized (ConfigRepository.class) {
                    try {
                        if (HttpClients.shared.primaryClient != null) {
                            HttpClients.shared.primaryClient.connectionPool().evictAll();
                        }
                        if (HttpClients.shared.secondaryClient != null) {
                            HttpClients.shared.secondaryClient.connectionPool().evictAll();
                        }
                        SpiderDebug.log("proxy", "connection pool evicted");
                    }
                    catch (Throwable throwable) {
                        SpiderDebug.log("proxy", "connection pool evict failed error=%s", throwable.getMessage());
                    }
                }
                return;
            }
            case 10: {
                // Reloads only when sources or configs are loaded or live config is active: it
                // resets the state, loads the configs, then notifies with RefreshCallback 4.
                if (!ConfigSync.state.sources().isEmpty() || !ConfigSync.state.configs().isEmpty() || LiveConfigFactory.isActive()) {
                    ConfigSync.state.reset();
                    ConfigSync.state.load(ConfigSync.state.configs());
                    ConfigSync.state.notifyChanged(new RefreshCallback(4));
                    return;
                }
                return;
            }
            case 9: {
                // Resets the shared history repository, sets its value to
                // AppState.instance.current(), then notifies with RefreshCallback 3.
                HistoryRepository repository = AppState.instance;
                repository.reset();
                repository.value = AppState.instance.current();
                repository.notifyChanged(new RefreshCallback(3));
                return;
            }
            case 8: {
                return;
            }
            case 3: {
                Notify.showResource(R.string.device_offline);
                return;
            }
            case 7: {
                // Runs as the callback that task 6 passes to clearProxyOverride, and marks the
                // global proxy as inactive.
                GlobalProxy.proxyActive = false;
                Log.i("GlobalProxy", "WebView 代理已清除");
                return;
            }
            case 6: {
                // Acts only when the WebView supports PROXY_OVERRIDE. Any exception is logged
                // instead of thrown.
                try {
                    if (WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                        if (!WebViewFeature.isFeatureSupported("PROXY_OVERRIDE")) {
                            throw new UnsupportedOperationException("Proxy override not supported");
                        }
                        WebViewProxyController controller = ProxyControllerHolder.controller;
                        DispatchExecutor executor = GlobalProxy.proxyLock;
                        TaskRunner listener = new TaskRunner(7);
                        if (!WebViewFeatureInternal.PROXY_OVERRIDE.isSupportedByWebView()) {
                            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
                        }
                        // The boundary interface is fetched from the WebView glue once and stored
                        // on the controller for later calls.
                        ProxyControllerBoundaryInterface boundary = (ProxyControllerBoundaryInterface) controller.boundary;
                        if (boundary == null) {
                            boundary = WebViewGlueCommunicator.getFactory().getProxyController();
                            controller.boundary = boundary;
                        }
                        // GlobalProxy.proxyLock is the executor on which task 7 runs once the
                        // override is cleared.
                        boundary.clearProxyOverride(listener, executor);
                    }
                }
                catch (Exception exception) {
                    Log.e("GlobalProxy", "清除 WebView 代理失败", exception);
                }
                return;
            }
            case 5: {
                Notify.showText("本地缓存已清理");
                return;
            }
            case 4: {
                BackgroundJobs.runAll();
                return;
            }
            case 2: {
                return;
            }
            case 1: {
                Notify.showResource(R.string.device_offline);
                return;
            }
            case 0: {
                Notify.showResource(R.string.sync_receive_success);
                return;
            }
            case 20: {
                // Ends the process with status 0, so the return after it is never reached.
                System.exit(0);
                return;
            }
        }
    }
}
