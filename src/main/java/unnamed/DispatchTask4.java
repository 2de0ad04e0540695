/*
 * Runs one of many unrelated small jobs, chosen by the integer type code, using four untyped
 * argument slots that run() casts to the layout that code expects. The jobs include installing a
 * lab package, pumping a child process's output into logs, handing a TUN file descriptor to
 * another process over a local socket, answering media session commands and building queue or
 * browse lists once artwork futures finish, dispatching web page bridge calls by method name,
 * refreshing cloud folder listings, and coordinating parse callbacks. Each constructor either
 * fixes the type or takes it as an argument, and decides which parameter lands in which slot. The
 * branch in run() must read the slots in that same layout. Many branches hand follow-up UI work to
 * App.post, so it runs later rather than within this task.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.LocalSocket;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;
import com.tornerix.android.tv.bean.Parse;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.lab.LabCommands;
import com.tornerix.android.tv.lab.LabDetailActivity;
import com.tornerix.android.tv.lab.LabFiles;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabSettings;
import com.tornerix.android.tv.lab.LabState;
import com.tornerix.android.tv.lab.LabTerminal;
import com.tornerix.android.tv.lab.LabVpnService;
import com.tornerix.android.tv.lab.ProgressEventForwarder;
import com.tornerix.android.tv.lab.ProgressEventForwarderB;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.quickjs.method.Global;
import com.github.catvod.Proxy;
import com.github.catvod.crawler.SpiderDebug;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;
import com.whl.quickjs.wrapper.JSFunction;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.Response;

public final class DispatchTask4 implements Runnable {

    /**
     * Opaque slots whose meaning depends entirely on type; a constructor that stores a value in a
     * different slot than the matching run() branch reads would fail with a ClassCastException at
     * run time.
     */
    public final Object argA, argB, argC, argD;
    /**
     * Selects the branch in run(); any value without its own case label, including 29 from the
     * name-based constructor, falls through to the default branch.
     */
    public final int type;

    /**
     * General form where the caller supplies the type and fills all four slots in parameter order.
     */
    public DispatchTask4(int type, Object a, Object b, Object c, Object d) {
        this.type = type;
        this.argA = a;
        this.argB = b;
        this.argC = c;
        this.argD = d;
    }

    /**
     * Fixes type 15 (startPlayback), with the command in argC and the reply in argD; the extras
     * Bundle is accepted but not stored.
     */
    public DispatchTask4(PlaybackHost host, CallbackBase controller, ReplyCallback reply, String command, Bundle extras) {
        this.type = 15;
        this.argA = host;
        this.argB = controller;
        this.argD = reply;
        this.argC = command;
    }

    /**
     * Fixes type 13, with the shared counter in argA as case 13 reads it; the host parameter is
     * not stored.
     */
    public DispatchTask4(PlaybackHost host, AtomicInteger counter, ArrayHelper items, ArrayList futures, ResultFuture result) {
        this.type = 13;
        this.argA = counter;
        this.argB = items;
        this.argC = futures;
        this.argD = result;
    }

    /**
     * Fixes type 19 for submitToExecutor, with attrs in argB and the controller in argD; the
     * tracker parameter is not stored.
     */
    public DispatchTask4(TaskManager manager, RequestTracker tracker, String target, Bundle attrs, PlaybackController controller) {
        this.type = 19;
        this.argA = manager;
        this.argC = target;
        this.argB = attrs;
        this.argD = controller;
    }

    /**
     * Parameter order differs from slot order: the third parameter goes to argD and the String
     * fourth parameter goes to argC.
     */
    public DispatchTask4(Object a, Object b, Object d, String c, int type) {
        this.type = type;
        this.argA = a;
        this.argB = b;
        this.argD = d;
        this.argC = c;
    }

    /**
     * Here the String second parameter goes to argC and the third parameter goes to argB, so
     * callers must match this order to the branch they target.
     */
    public DispatchTask4(Object a, String c, Object b, Object d, int type) {
        this.type = type;
        this.argA = a;
        this.argC = c;
        this.argB = b;
        this.argD = d;
    }

    /**
     * Fixes type 29, which has no case label, so run() takes the default branch, which reads the
     * name from argC.
     */
    public DispatchTask4(String name, RequestTracker tracker, Callback6 controller, FlagBundle extras) {
        this.type = 29;
        this.argC = name;
        this.argA = tracker;
        this.argB = controller;
        this.argD = extras;
    }

    /**
     * Installs one lab item in these steps: pick a download, create directories, fetch and extract
     * the main archive, then an optional library archive, post-process the files, and record the
     * installed version in preferences. Progress goes to cb on the main thread as
     * ExtractStatusTask codes 0 to 3. If any step throws, the rest are skipped and the message is
     * posted through StatusPoster instead. A null cb means the install runs silently.
     */
    private void installLab() {
                LabModels.Item        item = (LabModels.Item) this.argA;
                String mirror = (String) this.argC;
                Context   context = (Context) this.argB;
                ExtractCallback cb  = (ExtractCallback) this.argD;
                try {
                    // Determine best matching download for this device's arch
                    LabModels.Download dl = null;
                    if (item.downloads != null && !item.downloads.isEmpty()) {
                        String deviceArch = LabFiles.deviceArch();
                        for (LabModels.Download d : item.downloads) {
                            if (deviceArch.equals(d.arch)) {
                                dl = d;
                                break;
                            }
                        }
                        if (dl == null) dl = item.downloads.get(0); // fallback
                    }
                    if (dl == null) throw new IOException("没有可用下载地址");

                    File dir = LabFiles.installDir(context, item);
                    dir.mkdirs();

                    // Create declared mkdir paths
                    for (String rawPath : item.mkdirList()) {
                        // A failure on one declared path is swallowed, so it does not abort the
                        // install.
                        try { new File(LabFiles.resolvePath(rawPath)).mkdirs(); } catch (Exception ignored) {}
                    }

                    final boolean useRootfs = LabFiles.usesRootfs(item);
                    // With a rootfs layout, archives unpack into dir/rootfs; otherwise they unpack
                    // straight into the install dir.
                    final File extractRoot = useRootfs ? new File(dir, "rootfs") : dir;
                    if (useRootfs) {
                        extractRoot.mkdirs();
                    }

                    /*
                     * 下载主 rootfs / 二进制压缩包
                     */
                    String downloadUrl = dl.getUrlByMirror(mirror);
                    String downloadFile = LabFiles.fileNameOf(downloadUrl);
                    // The cache file name combines the item name and the sanitized archive name,
                    // so items with different names never share a cache file.
                    File cache = new File(context.getCacheDir(), "lab_" + item.name + "_" + LabFiles.safeName(downloadFile));
                    // A false return means no archive could be obtained; the exception text lists
                    // the paths that were searched.
                    if (!LabFiles.fetchArchive(downloadUrl, cache, cb))
                        throw new IOException("找不到压缩包：" + downloadFile + "\n已搜索：\n" + LabFiles.searchedPaths());

                    cache.getName().toLowerCase(Locale.ROOT);
                    if (cb != null) App.post(new ExtractStatusTask(cb, 0));
                    // The name handed to extract is the last path segment of binary_path, else of
                    // cmd_name, else the item name when both are empty. For example, binary_path
                    // "usr/bin/tool" gives "tool".
                    String binaryPath = TextUtils.isEmpty(item.binary_path) ? item.cmd_name : item.binary_path;
                    LabFiles.extract(cache, extractRoot,
                             TextUtils.isEmpty(binaryPath) ? item.name : new File(binaryPath).getName(),
                                new ProgressEventForwarder(cb));

                    // liburl：下载依赖压缩包，并在二进制解压后解压进同一目录
                    if (!TextUtils.isEmpty(dl.liburl)) {
                        // The library archive is extracted after the main one into the same root,
                        // so its files end up beside the binary. Its cache file is deleted only if
                        // extraction returns normally.
                        File cacheLib = new File(context.getCacheDir(),
                                "lab_" + item.name + "_lib_" + LabFiles.safeName(LabFiles.fileNameOf(dl.liburl)));
                        if (!LabFiles.fetchArchive(dl.liburl, cacheLib, cb))
                            throw new IOException("找不到依赖压缩包：" + LabFiles.fileNameOf(dl.liburl) + "\n已搜索：\n" + LabFiles.searchedPaths());
                        if (cb != null) App.post(new ExtractStatusTask(cb, 1));
                        LabFiles.extract(cacheLib, extractRoot, null, new ProgressEventForwarderB(cb));
                        cacheLib.delete();
                    }

                    // The main archive cache is removed only after both extractions succeed; an
                    // earlier exception leaves it on disk.
                    cache.delete();

                    if (cb != null) App.post(new ExtractStatusTask(cb, 2));
                    // Rootfs preparation runs before any permission fixing. The bin directory is
                    // fixed again after prepareItem, so files present there at that point are
                    // covered too.
                    if (useRootfs) { LabFiles.prepareRootfs(context); LabFiles.finishRootfs(extractRoot); }
                    LabFiles.fixPermissions(dir);
                    LabFiles.prepareItem(item, dir);
                    LabFiles.fixPermissions(new File(dir, "bin"));
                    LabFiles.finishInstall(context, item, dir);
                    ExecutorService executor = LabSettings.executor;
                    // Version of the download matching this device's arch, else the item's version
                    String version = null;
                    // Picks the version of the download matching the device arch; unlike the
                    // download choice above, an entry with a null or empty version is skipped
                    // here.
                    if (item.downloads != null) {
                        for (LabModels.Download d : item.downloads) {
                            if (LabFiles.deviceArch().equals(d.arch) && d.version != null && !d.version.isEmpty()) {
                                version = d.version;
                                break;
                            }
                        }
                    }
                    // Falls back to the item version, or "" when that is null, so an
                    // "installed_<name>" key is always written once the install reaches this
                    // point.
                    if (version == null) version = item.version != null ? item.version : "";
                    LabSettings.prefs().edit().putString("installed_" + item.name, version).apply();
                    // Completion code 3 is posted only after the preference write has been queued
                    // with apply().
                    if (cb != null) App.post(new ExtractStatusTask(cb, 3));
                } catch (Exception ex) {
                    // When the exception has no message, its simple class name is reported
                    // instead, for example "NullPointerException".
                    String msg = ex.getMessage() != null ? ex.getMessage() : ex.getClass().getSimpleName();
                    if (cb != null) App.post(new StatusPoster(cb, msg, 0));
                }
    }

    /**
     * Persists the chosen root, then updates the picker selection and posts DispatchRunnable2 type
     * 23 with the picker, dialog and root. Any failure is posted as ErrorAction type 6.
     */
    private void saveAndRefreshList() {
                final PathSelectorDialog picker = (PathSelectorDialog) this.argA;
                final String rootUri = (String) this.argC;
                final String validUrl = (String) this.argB;
                final Dialog d = (Dialog) this.argD;
                try {
                    FileStorage.saveRoot(rootUri, validUrl);
                    LinkedHashSet<String> sel = picker.selectedPaths;
                    String norm = FileStorage.normalize(rootUri);
                    // An empty normalized root leaves the selection untouched, but the follow-up
                    // task is still posted.
                    if (!norm.isEmpty()) {
                        // Collapses the root and everything under it into the root alone. For
                        // example, selection {"a/b", "a/b/c", "x"} with root "a/b" becomes {"x",
                        // "a/b"}. "a/bc" is kept because the prefix test requires a trailing
                        // slash. The root is re-added last in the set's insertion order.
                        sel.removeIf(p -> p.equals(norm) || p.startsWith(norm + "/"));
                        sel.add(norm);
                        picker.rebuildTrees();
                    }
                    App.post(new DispatchRunnable2(23, picker, d, rootUri));
                } catch (Exception e) {
                    App.post(new ErrorAction(e, 6));
                }
    }

    /**
     * Forwards a subscribe call to the session only when the peer is a known controller and
     * command code 50001 is available to it. Otherwise nothing happens and nothing is reported
     * back.
     */
    private void sendToPeer() {
                String message = (String) this.argC;
                Bundle args = (Bundle) this.argD;
                CallbackBase peer = (CallbackBase) this.argB;
                PlaybackHost host = (PlaybackHost) this.argA;
                PlaybackController2 session = host.sessionImpl;
                Callback6 info = host.connectedControllers.getController(peer);
                if (info != null && host.connectedControllers.isCommandAvailable(info, 50001)) {
                    session.onSubscribe(info, message, MediaItemMapper.convertParams(session.context, args));
                    String tag = MediaUtil.tag;
                }
    }

    /**
     * Rejects the reply when the controller is unknown or the session command (command name with
     * empty extras) is not available to it. Otherwise it marks the controller with playItem and
     * then runs the custom action only when the name equals PlaybackService's custom action,
     * giving result code 0. Any other accepted command gets code -6. The result reaches the reply
     * through TaskRunnable type 18 on a direct executor.
     */
    private void startPlayback() {
                String ctrl = (String) this.argC;
                PlaybackHost bundle = (PlaybackHost) this.argA;
                CallbackBase ev = (CallbackBase) this.argB;
                ReplyCallbackBase reply = (ReplyCallback) this.argD;
                Callback6 recv = bundle.connectedControllers.getController(ev);
                if (recv == null) {
                    reply.reject();
                } else if (!bundle.connectedControllers.isSessionCommandAvailable(recv, new androidx.media3.session.SessionCommand(ctrl, Bundle.EMPTY))) {
                    reply.reject();
                } else {
                    PlaybackController2 playerHost = bundle.sessionImpl;
                    PlaybackService svc = (PlaybackService) playerHost.listener;
                    playerHost.playItem(recv);
                    ImmediateSuccessFuture f;
                    if (PlaybackService.customCommand.customAction.equals(ctrl)) {
                        svc.runCustomAction();
                        f = new ImmediateSuccessFuture(new ErrorBundle(0));
                    } else {
                        f = new ImmediateSuccessFuture(new ErrorBundle(-6));
                    }
                    f.addListener(new TaskRunnable(f, reply, 18), com.google.common.util.concurrent.MoreExecutors.directExecutor());
                }
    }

    /**
     * Unlike startPlayback, an unknown controller or missing command 50004 resolves the reply with
     * null instead of rejecting. On the success path, the load result feeds two listeners:
     * StatusPoster2 on the controller's dispatching executor, and a PlaybackMapper transform whose
     * output ResultHandler delivers to the reply.
     */
    private void fetchAndRespond() {
                String msg = (String) this.argC;
                CallbackBase b1 = (CallbackBase) this.argB;
                ReplyCallbackBase b = (ReplyCallbackBase) this.argD;
                PlaybackHost host = (PlaybackHost) this.argA;
                Callback6 callback = host.connectedControllers.getController(b1);
                if (callback == null) {
                    b.resolve(null);
                } else if (!host.connectedControllers.isCommandAvailable(callback, 50004)) {
                    b.resolve(null);
                } else {
                    PlaybackController2 ctrl = host.sessionImpl;
                    PlaybackService src = (PlaybackService) ctrl.listener;
                    ctrl.playItem(callback);
                    ImmediateSuccessFuture res = src.loadItem(msg);
                    res.addListener(new StatusPoster2(ctrl, res, callback, 0), new DispatchingExecutor(ctrl, 0));
                    ResultFuture b0 = MediaUtil.transformFuture(res, new PlaybackMapper(host, 0));
                    b0.addListener(new ResultHandler(b0, b, 0), com.google.common.util.concurrent.MoreExecutors.directExecutor());
                }
    }

    private void dispatchOrLoad() {
        PlaybackController2 host = (PlaybackController2) this.argA;
                Callback6 client = (Callback6) this.argB;
                String action = (String) this.argC;
                FlagBundle payload = (FlagBundle) this.argD;
                // When tracking is on and the client is ignored, the call is redirected to the
                // tracked controller. If none is tracked, the call is dropped.
                boolean isValid = host.tracking && PlaybackController2.isIgnored(client);
                Callback6 target;
                if (isValid) {
                    target = host.trackedController;
                    if (target == null) return;
                } else {
                    target = client;
                }
                // Integer.MAX_VALUE is passed as the numeric argument of ItemCallback for every
                // call from this path.
                host.dispatch(target, new ItemCallback(host, action, Integer.MAX_VALUE, payload));
    }

    private void checkAndFinish() {
        PlaybackController2 host = (PlaybackController2) this.argA;
                ResultFuture a = (ResultFuture) this.argB;
                Callback6 callback = (Callback6) this.argD;
                String stat = (String) this.argC;
                // A null result or any nonzero code is treated as failure and reported through
                // onCommandFailed; only code 0 returns quietly.
                Result2 env = (Result2) PlaybackController2.resultOf(a);
                if (env != null && env.code == 0) {
                    return;
                }
                host.onCommandFailed(callback, stat);
    }

    private void submitToExecutor() {
        TaskManager mgr = (TaskManager) this.argA;
                Bundle attrs = (Bundle) this.argB;
                PlaybackController ctx = (PlaybackController) this.argD;
                String target = (String) this.argC;
                // This task only hands the work off; the actual processing runs later on the
                // manager's executor as a DispatchRunnable2.
                mgr.executor.execute(new DispatchRunnable2(mgr, ctx, target, attrs));
    }

    private void awaitFuture() {
        TaskManager mgr = (TaskManager) this.argA;
                PendingRequest ctx = (PendingRequest) this.argB;
                RequestState eventsIn = (RequestState) this.argC;
                RequestTracker h = (RequestTracker) this.argD;
                try {
                    // A zero timeout means get does not wait, so this must run after ctx has
                    // completed. If it has not, the TimeoutException path drops the request.
                    PlaybackController res = (PlaybackController) ctx.get(0L, TimeUnit.MILLISECONDS);
                    // The key is marked inactive only while the tracker is still connected, and
                    // always before the result is delivered.
                    if (mgr.isConnected(h)) {
                        eventsIn.owner.setActive(eventsIn.key, false);
                    }
                    res.deliver(eventsIn);
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    // All four failure kinds, cancellation included, remove the tracker from the
                    // pending requests and deliver nothing.
                    mgr.requests.remove(h);
                }
    }

    private void runSafely() {
        PlaybackController2 mgr = (PlaybackController2) this.argA;
            PendingResult promise = (PendingResult) this.argB;
            Callback6 arg   = (Callback6) this.argC;
            ServiceCallbackAdapter cb   = (ServiceCallbackAdapter) this.argD;
            try {
                // A RuntimeException from connect is stored in the promise instead of propagating;
                // Errors and other throwables are not caught.
                promise.set(mgr.connect(arg, cb));
            } catch (RuntimeException e) {
                promise.setException(e);
            }
    }

    private void buildMediaItems() {
        ControllerHolder listener = (ControllerHolder) this.argA;
                AtomicInteger finished = (AtomicInteger) this.argB;
                ArrayList<Item> items = (ArrayList<Item>) this.argC;
                ArrayList<Future2> bitmapFutures = (ArrayList<Future2>) this.argD;
                // The counter is shared by one task per item, and only the task whose increment
                // reaches items.size() builds the queue. With 3 items, increments return 1, 2 and
                // 3, and only the third task proceeds. This relies on bitmapFutures not being
                // longer than items.
                if (finished.incrementAndGet() == items.size()) {
                    List<android.support.v4.media.session.MediaSessionCompat.QueueItem> playlist = new ArrayList<>();
                    for (int i = 0; i < bitmapFutures.size(); i++) {
                        Future2 bitmapFuture = bitmapFutures.get(i);
                        Bitmap bitmap = null;
                        // A missing future, or one that failed or was cancelled, leaves the entry
                        // without artwork instead of dropping it.
                        if (bitmapFuture != null) {
                            try {
                                bitmap = (Bitmap) Clamp.getDone(bitmapFuture);
                            } catch (CancellationException | ExecutionException e) {
                                ViewFinder.warn(e, "MediaSessionLegacyStub", "Failed to get bitmap");
                            }
                        }
                        android.support.v4.media.MediaDescriptionCompat queueItem = MediaItemMapper.toQueueItem(items.get(i), bitmap);
                        // Queue ids are the list index, starting at 0, because i is never negative
                        // here.
                        playlist.add(
                                new android.support.v4.media.session.MediaSessionCompat.QueueItem(queueItem, i == -1 ? -1L : i));
                    }
                    ((Controller) listener.controller).session.setQueue(playlist);
                }
    }

    private void notifyReceiver() {
        PlaybackController2 host = (PlaybackController2) this.argA;
                ActionHandler op = (ActionHandler) this.argB;
                Callback6 callbackRoom = (Callback6) this.argC;
                List<Object> prefs = (List<Object>) this.argD;
                // Work is skipped once the host is released; otherwise the thread check runs
                // before the handler touches the player.
                if (!host.isReleased()) {
                    host.checkThread();
                    op.handle(host.player, callbackRoom, prefs);
                }
    }

    private void removeAndCallback() {
        BaseCollection two = (BaseCollection) this.argA;
                PlaybackController2 one = (PlaybackController2) this.argB;
                Callback6 client = (Callback6) this.argC;
                ResponseCallback callback = (ResponseCallback) this.argD;
                // A released host cannot accept the client, so it is dropped from pending and its
                // callback released.
                if (one.isReleased()) {
                    two.pending.remove(client);
                    callback.release();
                } else {
                    // The connection future is observed through FutureCallbackRunner, with
                    // AudioRouteListener type 29 as the callback and ErrorConsumer type 4 as the
                    // executor.
                    ImmediateSuccessFuture d = one.requestConnection(client);
                    AudioRouteListener h = new AudioRouteListener(29, two, client, one, callback);
                    ErrorConsumer i = new ErrorConsumer(two, 4);
                    d.addListener(new FutureCallbackRunner(d, h, 0), i);
                }
    }

    private void acceptAndNotify() {
        PlaybackController2 p = (PlaybackController2) this.argA;
                ResultFuture c = (ResultFuture) this.argB;
                java.util.function.Consumer f = (java.util.function.Consumer) this.argC;
                Future2 b = (Future2) this.argD;
                // A released host completes c with null without invoking the consumer. Otherwise,
                // any Throwable from the consumer, Errors included, fails c.
                if (p.isReleased()) {
                    c.set(null);
                } else {
                    try {
                        f.accept(b);
                        c.set(null);
                    } catch (Throwable e) {
                        c.setException(e);
                    }
                }
    }

    private void syncSuccess() {
        RequestCallback a = (RequestCallback) this.argA;
                CancelHook j = (CancelHook) this.argB;
                CancelHook c = (CancelHook) this.argC;
                CancelHook b = (CancelHook) this.argD;
                CloudClient d = a.client;
                // Each hook is optional; up to three are cancelled, and null ones are skipped,
                // before the loading flag is cleared, the toast shown and the list refreshed.
                if (j != null) {
                    j.cancel();
                }
                if (c != null) {
                    c.cancel();
                }
                if (b != null) {
                    b.cancel();
                }
                MediaType reason = CloudClient.JSON_TYPE;
                d.setLoading(false);
                PlaybackHelper.showToastResource(R.string.sync_success);
                d.refresh();
    }

    private void parseAndCountDown() {
        ParseController pc = (ParseController) this.argA;
                CountDownLatch countDownLatch = (CountDownLatch) this.argB;
                Parse parser = (Parse) this.argD;
                String flag = (String) this.argC;
                try {
                    // A parse failure is only printed; the latch is counted down in finally either
                    // way, so a waiting thread is never left blocked by this task.
                    pc.parse(parser, flag, false);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    countDownLatch.countDown();
                }
    }

    private void reportToListener() {
        ParseController pc = (ParseController) this.argA;
                Map<String, String> headers = (Map<String, String>) this.argB;
                String url = (String) this.argC;
                String flag = (String) this.argD;
                // The listener is optional, but finish() runs whether or not a listener received
                // the result.
                if (pc.listener != null) {
                    pc.listener.onParsed(url, flag, headers);
                }
                pc.finish();
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                SpiderLoader sp = (SpiderLoader) this.argA;
                Map<String, String> cfg = (Map<String, String>) this.argB;
                String rawJar = (String) this.argC;
                EventSink boot = (EventSink) this.argD;
                App app = App.instance;
                // Builds a fresh SpiderLoader on the application instance, reusing the site, key
                // and extend values of the given loader, and passes false as the last argument.
                new SpiderLoader(app).load(sp.site, sp.key, cfg, rawJar, sp.extend, boot, false);
                break;
            }
            case 1: {
                CloudFragment cloudFragment = (CloudFragment) this.argA;
                HashMap<String, List<String>> map = (HashMap<String, List<String>>) this.argB;
                ArrayList<String> oldTitles = (ArrayList<String>) this.argC;
                ArrayList<String> newTitles = (ArrayList<String>) this.argD;
                ArrayList<String> keys = new ArrayList(map.keySet());
                // The folders listed again after a delete: each is shown expanded with its new
                // listing; other cached folders stay as they are.
                keys.sort(null);
                // Keys are handled in natural string order; each listed folder is marked expanded
                // and its cached listing replaced.
                for (String key : keys) {
                    cloudFragment.expandedDirs.add(key);
                    cloudFragment.dirCache.put(key, map.get(key));
                }
                // If the open folder was among the removed entries, the first refreshed folder
                // opens instead, or the root when there is none.
                if (CloudFragment.containsPath(oldTitles, cloudFragment.currentPath)) {
                    cloudFragment.currentPath = (newTitles.isEmpty() || newTitles.get(0) == null) ? "" : newTitles.get(0);
                }
                // The folder path display is updated before the list refresh, so the refresh sees
                // the possibly changed current path.
                cloudFragment.updateFolderPath();
                cloudFragment.refreshList();
                break;
            }
            case 2: {
                Global g = (Global) this.argA;
                JSFunction callback = (JSFunction) this.argB;
                HttpRequestSpec spec = (HttpRequestSpec) this.argC;
                Response response = (Response) this.argD;
                Global.handleResponse(g, callback, spec, response);
                break;
            }
            case 3: {
                final BitmapPool2 host = (BitmapPool2) this.argA;
                final String callbackId = (String) this.argC;
                final String method = (String) this.argB;
                // The JSON string is parsed before the try block, so a failure here leaves run()
                // with an exception, and the page receives no reject call.
                final JsonObject message = JsonCodec.parse((String) this.argD);
                // Methods that do not set payload resolve with "{}". For example, app.openKeep
                // resolves with "{}" immediately after posting its UI work.
                String payload = "{}";
                try {
                    SpiderDebug.log("webhome", "invoke method=%s payload=%s", method, message);
                    // Each method either posts UI work through App.post, which is not awaited
                    // before resolve, or computes a payload on this thread.
                    switch (method) {
                        case "app.openKeep":
                            App.post(new OpenPageTask(host, 1));
                            break;
                        case "app.openSetting": {
                            final LoadTask lt = host.loader;
                            App.post(new NavigateTask(lt, 0));
                            break;
                        }
                        case "app.search": {
                            final String keyword = JsonParser2.getString(message, "keyword");
                            final String pic = JsonParser2.getString(message, "pic");
                            final String wallPic = JsonParser2.getString(message, "wallPic");
                            final boolean direct = message.has("direct") && message.get("direct").getAsBoolean();
                            App.post(() -> com.tornerix.android.tv.ui.activity.SearchActivity.start(host.activity, keyword, pic, wallPic));
                            break;
                        }
                        case "app.history":
                            payload = App.instance.gson.toJson(History.get());
                            break;
                        case "app.openLive":
                            App.post(new OpenPageTask(host, 0));
                            break;
                        case "app.openVod": {
                            final LoadTask lt = host.loader;
                            App.post(new NavigateTask(lt, 2));
                            break;
                        }
                        case "player.playUrl":
                            host.playUrl(message);
                            break;
                        case "player.playVod": {
                            final String siteKey = JsonParser2.getString(message, "siteKey");
                            final String vodId = JsonParser2.getString(message, "vodId");
                            final String title = JsonParser2.getString(message, "title");
                            final String pic = JsonParser2.getString(message, "pic");
                            final String wallPic = JsonParser2.getString(message, "wallPic");
                            final String vodFlag = ScriptBridge.flagOf(message);
                            App.post(new PlayVodTask(host, siteKey, vodId, title, pic, wallPic, vodFlag, 1));
                            break;
                        }
                        case "player.playVodInline":
                            payload = host.playVodInline(message);
                            break;
                        case "player.control": {
                            final PlaybackService svc = PlaybackService.instance;
                            final String action = JsonParser2.getString(message, "action");
                            // With no playback service the call still resolves with "{}" and no
                            // control is sent.
                            if (svc == null) break;
                            App.post(new PlayerControlTask(action, svc));
                            break;
                        }
                        case "player.status":
                            payload = JsonCodec.toPayload(ScriptBridge.playerStatus(), null);
                            break;
                        case "player.preloadArtwork": {
                            final String pic = JsonParser2.getString(message, "pic");
                            final String wallPic = JsonParser2.getString(message, "wallPic");
                            App.post(new DispatchRunnable2(15, host, wallPic, pic));
                            break;
                        }
                        case "ui.setChrome":
                            App.post(new DispatchRunnable3(host, message, 22));
                            break;
                        case "ui.restoreChrome": {
                            final LoadTask lt = host.loader;
                            App.post(new NavigateTask(lt, 1));
                            break;
                        }
                        case "ui.getViewport": {
                            final LoadTask lt = host.loader;
                            payload = lt.measure(lt.webView.getWidth(), lt.density, lt.webView.getHeight());
                            break;
                        }
                        case "ui.setToolbar": {
                            // A missing "visible" key means visible.
                            final boolean visible = !message.has("visible") || message.get("visible").getAsBoolean();
                            App.post(new TaskRunnable2(host, visible, 3));
                            break;
                        }
                        case "net.request":
                            payload = JsonCodec.toPayload(message, host.loader);
                            break;
                        case "ext.info":
                            payload = ScriptBridge.extInfo();
                            break;
                        case "site.info":
                            payload = ScriptBridge.siteInfo();
                            break;
                        case "config.info":
                            payload = ScriptBridge.configInfo();
                            break;
                        case "device.info": {
                            final JsonObject device = new JsonObject();
                            // The device URL points at the local proxy's port on the loopback
                            // address.
                            device.addProperty("url", "http://127.0.0.1:" + Proxy.getPort() + "/device");
                            payload = JsonCodec.toPayload(device, null);
                            break;
                        }
                        case "cache.get": {
                            final String key = ScriptBridge.cacheKey(message);
                            payload = ScriptBridge.quote(Prefs.getString(key, ""));
                            break;
                        }
                        case "cache.set": {
                            final String key = ScriptBridge.cacheKey(message);
                            final String value = JsonParser2.getString(message, "value");
                            Prefs.putString(value, key);
                            break;
                        }
                        case "cache.del":
                            Prefs.remove(ScriptBridge.cacheKey(message));
                            break;
                        case "ext.log":
                            ScriptBridge.log(message);
                            break;
                        case "ext.toast": {
                            final String msg = JsonParser2.getString(message, "message");
                            if (!TextUtils.isEmpty(msg)) App.post(new ToastTask(msg, 2));
                            break;
                        }
                        case "navigation.back": {
                            final LoadTask lt = host.loader;
                            App.post(new NavigateTask(lt, 3));
                            break;
                        }
                        case "navigation.reload": {
                            final LoadTask lt = host.loader;
                            App.post(new NavigateTask(lt, 4));
                            break;
                        }
                        case "net.resourceUrl": {
                            final String url = JsonParser2.getString(message, "url");
                            payload = ScriptBridge.quote(host.resourceUrl(url, message.toString()));
                            break;
                        }
                        case "pan.check":
                            payload = ScriptBridge.panCheck(message);
                            break;
                        case "pan.play":
                            host.panPlay(message);
                            break;
                        default:
                            // An unknown name throws, and the catch below turns that into a reject
                            // carrying "Unknown method: " plus the name.
                            throw new IllegalArgumentException("Unknown method: " + method);
                    }
                    host.resolve(callbackId, payload);
                } catch (Throwable t) {
                    String message3 = t.getMessage();
                    // The script calls reject only if window.appNative exists, and it runs through
                    // DispatchRunnable3 type 21 after App.post.
                    final String script = "window.appNative&&window.appNative.reject(" + ScriptBridge.quote(callbackId) + "," + ScriptBridge.quote(message3) + ")";
                    App.post(new DispatchRunnable3(host, script, 21));
                }
                break;
            }
            case 4: {
                final AlertDialog pDlg = (AlertDialog) this.argA;
                    final LabModels.Item item = (LabModels.Item) this.argB;
                    final BaseActivity act = (BaseActivity) this.argC;
                    final ActionListener  listener= (ActionListener) this.argD;
                    // Dismisses the progress dialog only if it is still showing, then toasts,
                    // records the install and notifies the listener, in that order.
                    if (pDlg.isShowing()) pDlg.dismiss();
                    PlaybackHelper.showToast(item.name + " 安装完成");
                    LabCommands.onInstalled(act, item);
                    listener.onDone();
                break;
            }
            case 5: {
                TextView title = (TextView) this.argA;
                String msg = (String) this.argC;
                TextView desc = (TextView) this.argB;
                ProgressBar bar = (ProgressBar) this.argD;
                // Resets the progress view: the title takes the new message, the description is
                // cleared and the bar switches to indeterminate.
                title.setText(msg);
                desc.setText("");
                bar.setIndeterminate(true);
                break;
            }
            case 6: {
                final LabActivity act = (LabActivity) this.argA;
                final TextView title = (TextView) this.argB;
                final Throwable th = (Throwable) this.argC;
                final AlertDialog progressDlg = (AlertDialog) this.argD;
                int[] ids = LabActivity.buttonIds;
                // A finishing or destroyed activity gets no update, which avoids touching views of
                // a closing screen.
                if (act.isFinishing() || act.isDestroyed()) return;
                try {
                    // Uses the throwable's toString when it has no message; any exception while
                    // updating is swallowed.
                    title.setText(act.getString(R.string.lab_export_error_short) + "：" + (th.getMessage() != null ? th.getMessage() : th.toString()));
                    LabCommands.finishProgressDialog(progressDlg);
                } catch (Exception ignored) {
                }
                break;
            }
            case 7: {
                final LabState lab = (LabState) this.argA;
                final TextView title = (TextView) this.argB;
                final AlertDialog progressDlg = (AlertDialog) this.argC;
                final ResultCallback3 onDone = (ResultCallback3) this.argD;
                try {
                    // The download runs on the current thread, with progress sent to the title
                    // through DispatchCallback2 type 10. Success posts TaskRunnable type 0, and
                    // failure posts ErrorBundleTask type 1.
                    LabFiles.download(lab.owner, lab.entry.download, new DispatchCallback2(title, 10));
                    App.post(new TaskRunnable(progressDlg, onDone, 0));
                } catch (Exception ex) {
                    App.post(new ErrorBundleTask(title, ex, progressDlg, 1));
                }
                break;
            }
            case 8: {
                final LabDetailActivity act = (LabDetailActivity) this.argA;
                final TextView title = (TextView) this.argB;
                final Throwable th = (Throwable) this.argC;
                final AlertDialog progressDlg = (AlertDialog) this.argD;
                int code = LabDetailActivity.requestCode;
                // Same guard and fallback as the lab export error branch, with a different message
                // prefix.
                if (act.isFinishing() || act.isDestroyed()) return;
                try {
                    title.setText("导出失败：\n" + (th.getMessage() != null ? th.getMessage() : th.toString()));
                    LabCommands.finishProgressDialog(progressDlg);
                } catch (Exception ignored) {
                }
                break;
            }
            case 9:
                installLab();
                break;
            case 10: {
                final Process process = (Process) this.argA;
                final LogSink logSink = (LogSink) this.argB;
                final FileWriter logWriter = (FileWriter) this.argC;
                final StringBuilder logBuf = (StringBuilder) this.argD;
                // Reads the process's standard output as UTF-8, line by line until end of stream.
                // Closing the reader also closes that stream, and any exception quietly ends the
                // loop.
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // strip ANSI escape codes for clean display
                        if (line.indexOf('\u001B') >= 0)
                            line = LabTerminal.ansiPattern.matcher(line).replaceAll("");
                        logSink.append(line + "\n");
                        if (logWriter != null) {
                            // Each line is flushed immediately, so the log file is current even if
                            // the process dies; write errors are ignored so display continues.
                            try { logWriter.write(line + "\n"); logWriter.flush(); }
                            catch (Exception ignored) {}
                        }
                        // logBuf is shared across threads → synchronize
                        synchronized(logBuf) {
                            logBuf.append(line).append('\n');
                            // The buffer is bounded. Once it exceeds 200,000 chars, the first half
                            // is dropped. At 200,010 chars, for example, 100,005 are removed and
                            // 100,005 kept. The cut may fall mid-line.
                            if (logBuf.length() > 200_000) {
                                logBuf.delete(0, logBuf.length() / 2);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
            case 11: {   // pass the TUN fd over a local socket
                final LabVpnService svc = (LabVpnService) this.argA;
                final ParcelFileDescriptor pfd = (ParcelFileDescriptor) this.argB;
                final String tag = (String) this.argC;
                final Process prootProcess = (Process) this.argD;
                boolean active = LabVpnService.running;
                FileDescriptor dupFd = null;
                LocalSocket sender = null;
                try {
                    // Sends a duplicate descriptor, so closing it in finally does not close the
                    // descriptor still held by pfd.
                    dupFd = Os.dup(pfd.getFileDescriptor());
                    sender = svc.connectFdSocket(prootProcess, tag);
                    // A null socket means the other end could not be reached; the failure is
                    // posted, and the break still runs the finally block.
                    if (sender == null) {
                        Log.e("LabVpn", "连接 " + tag + " 失败，TUN fd 未能送达");
                        App.post(new VpnStartTask(svc, 3));
                        break;
                    }
                    // LocalSocket sends attached descriptors as ancillary data with the next
                    // write, so the single byte below is what carries the fd across.
                    sender.setFileDescriptorsForSend(new FileDescriptor[]{dupFd});
                    OutputStream out = sender.getOutputStream();
                    out.write(0x2A);
                    out.flush();
                    Log.i("LabVpn", "TUN fd 已通过 Unix Socket 送达");
                } catch (Exception e) {
                    Log.e("LabVpn", "传递 TUN fd 失败", e);
                    App.post(new VpnStartTask(svc, 3));
                } finally {
                    if (dupFd != null) try { Os.close(dupFd); } catch (Exception ignored) {}
                    if (sender != null) try { sender.close(); } catch (IOException ignored) {}
                }
                break;
            }
            case 12:
                saveAndRefreshList();
                break;
            case 13: {   // once all artwork is loaded, build the result list
                final AtomicInteger completedCount = (AtomicInteger) this.argA;
                final ArrayHelper items = (ArrayHelper) this.argB;
                final ArrayList<Future2> bitmapFutures = (ArrayList<Future2>) this.argC;
                final ResultFuture resultFuture = (ResultFuture) this.argD;
                // Same countdown pattern as buildMediaItems: only the last task to finish builds
                // the list, here browser items, and completes resultFuture with it.
                if (completedCount.incrementAndGet() == items.size()) {
                    final ArrayList playlist = new ArrayList<>();
                    for (int i = 0; i < bitmapFutures.size(); i++) {
                        Future2 f = bitmapFutures.get(i);
                        Bitmap artwork = null;
                        if (f != null) {
                            // A failed or cancelled artwork future is logged, and the item is
                            // still added without artwork.
                            try { artwork = (Bitmap) Clamp.getDone(f); }
                            catch (CancellationException | ExecutionException e) {
                                ViewFinder.warn(e, "MLSLegacyStub", "Failed to get bitmap");
                            }
                        }
                        playlist.add(MediaItemMapper.toBrowserItem((Item) items.get(i), artwork));
                    }
                    resultFuture.set(playlist);
                }
                break;
            }
            case 14:
                sendToPeer();
                break;
            case 15:
                startPlayback();
                break;
            case 16:
                fetchAndRespond();
                break;
            case 17:
                dispatchOrLoad();
                break;
            case 18:
                checkAndFinish();
                break;
            case 19:
                submitToExecutor();
                break;
            case 20:
                awaitFuture();
                break;
            case 21:
                runSafely();
                break;
            case 22:
                buildMediaItems();
                break;
            case 23:
                notifyReceiver();
                break;
            case 24:
                removeAndCallback();
                break;
            case 25:
                acceptAndNotify();
                break;
            case 26:
                syncSuccess();
                break;
            case 27:
                parseAndCountDown();
                break;
            case 28:
                reportToListener();
                break;
            default: {
                final String name = (String) this.argC;
                final RequestTracker videoResolver = (RequestTracker) this.argA;
                final Callback6 caps = (Callback6) this.argB;
                FlagBundle extras = (FlagBundle) this.argD;
                String tag = PlaybackService.sessionTag;
                ConcurrentHashMap cache = SpiderCache.cache;
                // Handles type 29 and any other unmatched code: it searches the cache by name and
                // posts DispatchTask7 type 7 with the matches and the original arguments.
                List urls = VodPlaybackCache.searchAll(name);
                App.post(new DispatchTask7(videoResolver, caps, name, urls, extras, 7));
                break;
            }
        }
    }
}
