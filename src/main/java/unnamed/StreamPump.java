/*
 * Runs one of many small jobs picked by an integer kind, with the two Object fields cast to
 * whatever that kind expects. The jobs cover: appending log lines to scrolling views; copying a
 * process's output into a log file; logging local-proxy diagnostics; importing sources; showing a
 * login-state editor; delivering LUT lists; opening a URL; building a JSON snapshot of playback
 * for a future; registering media controller callbacks; forwarding session results; reporting
 * playback metrics; and dispatching session commands to connected controllers. Some jobs post a
 * follow-up instance, as kind 9 does with kind 10. Any throwable from a job leaves run unchanged
 * through rethrow.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabOutputActivity;
import com.tornerix.android.tv.lab.LabTerminalActivity;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.tornerix.android.tv.ui.custom.SafeScrollEditText;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.button.MaterialButton;
import com.lanmo.android.lab.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;

/**
 * Each instance is immutable once built, so it can be posted to another thread or handler and run
 * there; the three fields fully describe the job.
 */
public final class StreamPump implements Runnable {
    /**
     * Chooses the switch branch in run; values 0 to 28 have their own cases and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int kind;
    /**
     * Primary object the job acts on; its real type depends on kind, and a mismatch shows up only
     * as a ClassCastException when run executes.
     */
    public final Object target;
    /**
     * Secondary input for the job, such as a line of text, a file, a list or an event; its type
     * also depends on kind.
     */
    public final Object arg;

    /**
     * Builds a kind-14 job that completes the future with a JSON playback snapshot taken from the
     * service; the source parameter is not stored or read.
     */
    public StreamPump(PlaybackStateSource source, CompletableFuture future, PlaybackService service) {
        kind = 14;
        this.target = future;
        this.arg = service;
    }

    @Override
    public final void run() {
        // The catch at the bottom covers every branch, so checked exceptions thrown inside a case
        // also reach the caller unchanged.
        try {

            switch (kind) {
                case 0: {
                    // Dismisses the dialog before running the pending action, so the action starts
                    // with the dialog already gone.
                    AlertDialog dialog = (AlertDialog) target;
                    var command = (PendingAction) arg;
                    dialog.dismiss();
                    command.run();
                    return;
                }
                case 1: {
                    LineSink owner = (LineSink) target;
                    var line = (String) arg;
                    // Hands the line to the owner's consumer with no formatting or filtering of
                    // its own.
                    owner.consumer.accept(line);
                    return;
                }
                case 2: {
                    LabOutputActivity activity = (LabOutputActivity) target;
                    var line = (String) arg;
                    // Appends to the lab output view and then scrolls to the end only if the user
                    // was already near the end before this line was added.
                    TextView view = (TextView) activity.binding.outputView;
                    view.append(line);
                    NestedScrollView scrollView = (NestedScrollView) activity.binding.scrollView;
                    // keep following the output only while the view is already at the bottom
                    int maxScroll = Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
                    if (scrollView.getScrollY() >= maxScroll - 4) scrollView.fullScroll(View.FOCUS_DOWN);
                    return;
                }
                case 3: {
                    DanmakuSettingsBinding dialog = (DanmakuSettingsBinding) target;
                    var line = (String) arg;
                    ScrollView scrollView = (ScrollView) dialog.scrollView;
                    int maxScroll = Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
                    // The bottom check is taken before the append, so a tall new line cannot push
                    // the view out of the follow zone and stop auto-scrolling.
                    boolean atBottom = scrollView.getScrollY() >= maxScroll - 4;
                    TextView logText = (TextView) dialog.logView;
                    logText.append(line);
                    if (atBottom) scrollView.fullScroll(View.FOCUS_DOWN);
                    return;
                }
                case 4: {
                    // Same follow-the-end logic as the lab output view, but for the terminal view
                    // with a plain ScrollView.
                    LabTerminalActivity activity = (LabTerminalActivity) target;
                    var line = (String) arg;
                    TextView view = (TextView) activity.binding.outputView;
                    view.append(line);
                    ScrollView scrollView = (ScrollView) activity.binding.scrollView;
                    int maxScroll = Math.max(0, scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
                    if (scrollView.getScrollY() >= maxScroll - 4) scrollView.fullScroll(View.FOCUS_DOWN);
                    return;
                }
                case 5: {
                    Process process = (Process) target;
                    File logFile = (File) arg;
                    // Both streams are closed by try-with-resources; the writer opens the file
                    // with append false, so each run replaces earlier contents, and its auto-flush
                    // writes every println at once.
                    try (BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                         PrintWriter logWriter = new PrintWriter(new FileWriter(logFile, false), true)) {
                        String line;
                        // Ends when readLine returns null, which happens once the process closes
                        // its standard output, so this call blocks for as long as the process
                        // keeps writing.
                        while ((line = br.readLine()) != null) {
                            Log.i("LabVpn", "t2s: " + line);
                            logWriter.println(line);
                        }
                    } catch (IOException ignored) {
                        // read and write errors end the copy silently
                    }
                    return;
                }
                case 6: {
                    var localPath = (String) target;
                    var error = (PlayerError) arg;
                    // Logs best-effort hints about the local proxy after a playback error: route
                    // info, a listing of the private directory, two log dumps and a process
                    // snapshot, each in its own try so one failure does not skip later steps.
                    FrameListener routeType = RouteType.resolve(localPath);
                    RouteSummary summary = RouteSummary.of(routeType);
                    SpiderDebug.log("local-proxy", "diagnose start %s errorType=%s evidenceScope=best-effort",
                            routeType.describe(),
                            error.getClass().getSimpleName());
                    File privateDir = ViewFinder.getPrivateDir();
                    try {
                        // listFiles returns null when the directory cannot be listed, which is
                        // logged the same way as an empty result.
                        File[] entries = privateDir.listFiles(new ProxyFileFilter(1));
                        if (entries == null || entries.length == 0) {
                            SpiderDebug.log("local-proxy", "files snapshot dir=%s empty", privateDir.getAbsolutePath());
                        } else {
                            StringBuilder builder = new StringBuilder();
                            for (File entry : entries) {
                                if (builder.length() > 0) builder.append('\n');
                                builder.append(entry.getName());
                                builder.append(" size=").append(entry.length());
                                // lastModified returns 0 when the time is unknown, so any value of
                                // 0 or below prints n/a rather than a date at the epoch.
                                long lastModified = entry.lastModified();
                                builder.append(" modified=").append(lastModified <= 0L ? "n/a"
                                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(lastModified)));
                                builder.append(" read=").append(entry.canRead());
                                builder.append(" exec=").append(entry.canExecute());
                            }
                            SpiderDebug.log("local-proxy", "files snapshot dir=%s\n%s", privateDir.getAbsolutePath(), builder);
                        }
                    } catch (Throwable th) {
                        SpiderDebug.log("local-proxy", "files snapshot failed dir=%s error=%s", privateDir, th.getMessage());
                    }
                    // Dumps the proxy log from both the private and the secondary directory, as
                    // the log may sit in either place.
                    ProxyDiagnostics.dumpFile(new File(ViewFinder.getPrivateDir(), "goProxy.log"));
                    ProxyDiagnostics.dumpFile(new File(ViewFinder.getSecondaryDir(), "goProxy.log"));
                    Process process = null;
                    try {
                        // The trailing "|| true" makes the shell exit with 0 even when grep finds
                        // no match, so a missing process shows as empty stdout rather than as a
                        // failure code.
                        process = Runtime.getRuntime().exec(new String[]{"sh", "-c", "ps -A | grep -E 'goProxy|goProxy_arm|tgsou' || true"});
                        String stdout = ProxyDiagnostics.readFully(process.getInputStream());
                        String stderr = ProxyDiagnostics.readFully(process.getErrorStream());
                        // waitFor is called after both streams have been read to the end, and its
                        // exit code is logged next to the output.
                        int code = process.waitFor();
                        SpiderDebug.log("local-proxy", "process snapshot code=%s\nstdout:\n%s\nstderr:\n%s", code,
                                TextUtils.isEmpty(stdout) ? "(empty)" : stdout.trim(),
                                TextUtils.isEmpty(stderr) ? "(empty)" : stderr.trim());
                    } catch (Throwable th) {
                        SpiderDebug.log("local-proxy", "process snapshot failed error=%s", th.getMessage());
                    } finally {
                        if (process != null) {
                            // Destroys the shell in finally so the child process is released even
                            // when reading or waiting throws.
                            process.destroy();
                        }
                    }
                    // The closing line repeats the route summary so the start and end of one
                    // diagnosis can be matched in the log.
                    SpiderDebug.log("local-proxy", "diagnose end %s hintsOnly=true authoritativeUpstreamState=false", summary.describe());
                    break;
                }
                case 7: {
                    LocalSourceDialog dialog = (LocalSourceDialog) target;
                    var path = (String) arg;
                    // Uses a fresh scanner whose file list is cleared before the recursive scan,
                    // so only files under this path are added.
                    ScriptFileScanner scanner = new ScriptFileScanner();
                    scanner.files.clear();
                    scanner.scanDirectory(new File(path));
                    // addEntries returns how many entries were added, and that count goes to the
                    // completion runnable; mode 0 marks a directory scan and mode 1 in the next
                    // case marks a given list.
                    int count = AppSettings.addEntries(scanner.files, AppSettings.sources);
                    App.post(new ImportCompleteRunnable(dialog, count, 0));
                    return;
                }
                case 8: {
                    LocalSourceDialog dialog = (LocalSourceDialog) target;
                    var notes = (List) arg;
                    // Adds an already-built list to the sources and reports its count with mode 1.
                    int count = AppSettings.addEntries(notes, AppSettings.sources);
                    App.post(new ImportCompleteRunnable(dialog, count, 1));
                    return;
                }
                case 9: {
                    PathSelectorDialog dialog = (PathSelectorDialog) target;
                    var resourceName = (String) arg;
                    try {
                        // Reads and parses the stored state here, then posts kind 10 to build the
                        // dialog; any exception from reading or parsing is posted as an error
                        // toast instead.
                        String status = FileStorage.read(resourceName);
                        App.post(new StreamPump(dialog, LoginStatePreview.parse(status), 10));
                    } catch (Exception e) {
                        App.post(new ErrorToast(e, 5));
                    }
                    return;
                }
                case 10: {
                    PathSelectorDialog dialog = (PathSelectorDialog) target;
                    var preview = (LoginStatePreview) arg;
                    // rawPreview holds the text, summary and flags, while preview adds the array
                    // view of the same data and the saveable flag.
                    LoginStateData rawPreview = preview.state;
                    // The loading dialog is closed first because the same field is reused below to
                    // hold the editor dialog.
                    if (dialog.loadingDialog != null) {
                        if (dialog.loadingDialog.isShowing()) dialog.loadingDialog.dismiss();
                    }
                    LinearLayoutCompat container = new LinearLayoutCompat(dialog.requireContext());
                    container.setOrientation(LinearLayoutCompat.VERTICAL);
                    // Padding in dp is 20 on each side, 8 on top and 0 at the bottom, which leaves
                    // the bottom gap to the dialog buttons.
                    container.setPadding(DisplayUtil.dp(20), DisplayUtil.dp(8), DisplayUtil.dp(20), 0);
                    TextView metaView = new TextView(dialog.requireContext());
                    metaView.setText(rawPreview.summary);
                    metaView.setTextColor(Color.parseColor("#5F6368"));
                    metaView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    metaView.setSingleLine(true);
                    metaView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    container.addView(metaView, new MarginParams(-1, -2));

                    // A hint line appears when the content was cut off or cannot be edited; if
                    // both hold, the truncated message wins.
                    if (rawPreview.truncated || !rawPreview.editable) {
                        TextView hintView = new TextView(dialog.requireContext());
                        hintView.setText(rawPreview.truncated ? R.string.login_state_preview_truncated : R.string.login_state_preview_readonly);
                        hintView.setTextColor(Color.parseColor("#8A4B00"));
                        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        hintView.setPadding(0, DisplayUtil.dp(6), 0, 0);
                        container.addView(hintView, new MarginParams(-1, -2));
                    }

                    // The editor area takes 52 percent of the screen height, truncated to int; on
                    // a 1080 px tall screen that is 561 px.
                    LinearLayout.LayoutParams editorParams = new MarginParams(-1, (int) (DisplayUtil.getScreenHeight(dialog.requireContext()) * 0.52f));
                    editorParams.topMargin = DisplayUtil.dp(8);
                    SafeScrollEditText editor = null;
                    // Array-shaped content is shown as a read-only list with no editor, so editor
                    // stays null and the dialog gets no positive button.
                    if (preview.isArray) {
                        RecyclerView arrayView = new RecyclerView(dialog.requireContext());
                        arrayView.setLayoutManager(new LinearLayoutManager(dialog.requireContext()));
                        arrayView.setAdapter(new EntryAdapter(preview.items));
                        arrayView.setBackground(PathSelectorDialog.createPanelBackground());
                        arrayView.setClipToPadding(false);
                        arrayView.setPadding(0, DisplayUtil.dp(4), 0, DisplayUtil.dp(4));
                        container.addView(arrayView, editorParams);
                    } else {
                        editor = new SafeScrollEditText(dialog.requireContext());
                        editor.setText(rawPreview.content, TextView.BufferType.EDITABLE);
                        editor.setSelectAllOnFocus(false);
                        editor.setSingleLine(false);
                        // Horizontal scrolling keeps long lines unwrapped, which keeps structured
                        // text aligned in the monospace font.
                        editor.setHorizontallyScrolling(true);
                        editor.setMinLines(8);
                        editor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        editor.setTypeface(Typeface.MONOSPACE);
                        editor.setPadding(DisplayUtil.dp(10), DisplayUtil.dp(10), DisplayUtil.dp(10), DisplayUtil.dp(10));
                        editor.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        editor.setGravity(Gravity.TOP | Gravity.START);
                        editor.setBackground(PathSelectorDialog.createPanelBackground());
                        editor.setCursorVisible(rawPreview.editable);
                        // Removing the key listener blocks typing while the text can still be
                        // selected and scrolled; the hidden cursor above matches that.
                        if (!rawPreview.editable) editor.setKeyListener(null);
                        // Custom touch listener, kind 2, attached to the editor; what it does with
                        // touches is decided in that listener.
                        editor.setOnTouchListener(new ScrollTouchListener(2));
                        container.addView(editor, editorParams);
                    }

                    // The positive button appears only when the content is saveable and a text
                    // editor exists; its listener gets the raw preview and the editor so it can
                    // read the edited text back.
                    dialog.loadingDialog = Prefs.createDialog(dialog.requireContext(), dialog.getString(R.string.login_state_edit), container,
                            preview.saveable && editor != null ? dialog.getString(R.string.dialog_positive) : null,
                            new GroupClickListener(6, dialog, rawPreview, editor),
                            dialog.getString(R.string.dialog_negative),
                            null,
                            null,
                            null
                    );
                    // The dialog cannot be dismissed by back or outside taps, so it closes only
                    // through its buttons.
                    dialog.loadingDialog.setCancelable(false);
                    dialog.loadingDialog.setCanceledOnTouchOutside(false);
                    dialog.loadingDialog.show();
                    return;
                }
                case 11: {
                    LutCallback wrapper = (LutCallback) target;
                    ArrayList payload = (ArrayList) arg;
                    // Picks the receiver by the wrapper's own kind: 14 sends the list to a
                    // PlayView, and any other value sends it to a LUT quick panel.
                    switch (wrapper.kind) {
                        case 14: {
                            ((PlayView) wrapper.target).onLutsLoaded(payload);
                            break;
                        }
                        default: {
                            LutQuickPanel panel = (LutQuickPanel) wrapper.target;
                            panel.setLuts(payload);
                            break;
                        }
                    }
                    break;
                }
                case 12: {
                    BaseActivity activity = (BaseActivity) target;
                    var targetUrl = (String) arg;
                    try {
                        // Opens the URL in whatever activity handles ACTION_VIEW; when none is
                        // installed, a toast is shown instead of letting the exception escape.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                    } catch (ActivityNotFoundException e) {
                        PlaybackHelper.showToastResource(R.string.manage_page_no_browser);
                    }
                    return;
                }
                case 13: {
                    LayoutButton button = (LayoutButton) target;
                    Runnable action = (Runnable) arg;
                    // Runs the action first and then restores any saved layout params, so the
                    // action's layout changes are applied before the restore.
                    action.run();
                    // When a saved value is present, it is applied, cleared and the float field
                    // reset, so a second run does not apply it again.
                    if (button.J != null) {
                        button.setLayoutParams(button.J);
                        button.J = null;
                        button.G = -2.1474836E9F;
                    }
                    // Layout is requested in every case, even when nothing was restored, so the
                    // action's own changes are measured.
                    button.requestLayout();
                    return;
                }
                case 14: {
                    CompletableFuture<String> resultFuture = (CompletableFuture<String>) target;
                    PlaybackService service = (PlaybackService) arg;
                    PlayerController controller = service.player;
                    com.google.gson.JsonElement result;
                    // A released controller yields an empty JSON object, so callers always get
                    // valid JSON text and the future is always completed.
                    if (controller.isReleased()) {
                        result = new com.google.gson.JsonObject();
                    } else {
                        MediaItem item = controller.player.getCurrentMediaItem();
                        // With no current media item, empty metadata is used, so title, artist and
                        // artwork come out as empty strings.
                        MediaMetadata spec = (item != null) ? item.mediaMetadata : MediaMetadata.EMPTY;
                        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
                        // State is 3 while playing; otherwise playback state 2 maps to 6, 3 maps
                        // to 2, and anything else to 1. For example, a player that is not playing
                        // and reports 3 gives state 2.
                        int state = 3;
                        if (!controller.player.isPlaying()) {
                            int playbackState = controller.player.getPlaybackState();
                            state = playbackState == 2 ? 6 : playbackState == 3 ? 2 : 1;
                        }
                        json.addProperty("state", state);
                        json.addProperty("speed", controller.speed);
                        json.addProperty("duration", controller.player.getDuration());
                        json.addProperty("position", controller.player.getCurrentPosition());
                        String url = controller.getUrl();
                        // Each nullable value is written as an empty string rather than omitted,
                        // so the JSON keys are the same for every snapshot.
                        json.addProperty("url", url != null ? url.toString() : "");
                        CharSequence title = spec.title;
                        json.addProperty("title", title != null ? title.toString() : "");
                        CharSequence artist = spec.artist;
                        json.addProperty("artist", artist != null ? artist.toString() : "");
                        Uri artwork = spec.artworkUri;
                        json.addProperty("artwork", artwork != null ? artwork.toString() : "");
                        result = json;
                    }
                    // The future receives the serialized JSON string, not the JsonElement.
                    resultFuture.complete(result.toString());
                    return;
                }
                case 15: {
                    CallbackRelay callback = (CallbackRelay) target;
                    CallbackHolder callbackHolder = (CallbackHolder) arg;
                    // Replaces the relay's current value with a new wrapper around the given
                    // holder and the relay's extras.
                    callback.current.set(callback.wrap(callbackHolder, callback.extras, 0));
                    return;
                }
                case 16: {
                    ControllerConnection controllerCompat = (ControllerConnection) target;
                    CompatSessionToken playbackInfo = (CompatSessionToken) arg;
                    // A new helper is created and stored on the connection before the callback is
                    // registered on it.
                    controllerCompat.mediaController = new PlaybackHelper(controllerCompat.context, playbackInfo);
                    ControllerCallback callback = controllerCompat.callback;
                    Handler handler = controllerCompat.controller.handler;
                    PlaybackHelper bundleHelper = controllerCompat.mediaController;
                    // Set.add returns false when the callback is already in the set, so a repeat
                    // registration only logs a warning and changes nothing else.
                    if (!((Set) bundleHelper.guard).add(callback)) {
                        ViewFinder.logWarn("MediaControllerCompat", "the callback has already been registered");
                    } else {
                        // Without a supplied handler, a new Handler is bound to the calling
                        // thread's looper, so this branch needs a looper on that thread.
                        if (handler == null) handler = new Handler();
                        callback.setHandler(handler);
                        ControllerImpl impl = (ControllerImpl) bundleHelper.controller;
                        FrameworkCallback frameworkCallback = callback.frameworkCallback;
                        impl.frameworkController.registerCallback(frameworkCallback, handler);
                        // The lock makes the check for the extra binder and the choice between
                        // registering now or queuing atomic.
                        synchronized (impl.lock) {
                            ExtraSession iface = impl.token.getExtraBinder();
                            if (iface != null) {
                                ExtraCallbackStub stub = new ExtraCallbackStub(callback);
                                // The stub is recorded in the callback map before the remote
                                // registration, so it can be found by callback even if the remote
                                // call fails.
                                impl.callbackMap.put(callback, stub);
                                callback.extraCallback = stub;
                                try {
                                    iface.registerCallbackListener(stub);
                                    // Message 13 is posted to the callback only after the remote
                                    // registration succeeds.
                                    callback.postToHandler(13, null);
                                } catch (RemoteException | SecurityException e) {
                                    // A remote or security failure is logged and not rethrown, so
                                    // the callback stays registered with the framework controller.
                                    ViewFinder.logError("MediaControllerCompat", "Dead object in registerCallback.", e);
                                }
                            } else {
                                callback.extraCallback = null;
                                // With no extra binder yet, the callback is queued in the pending
                                // list and has no extra stub for now.
                                impl.pendingCallbacks.add(callback);
                            }
                        }
                    }
                    return;
                }
                case 17: {
                    ControllerSession session = (ControllerSession) target;
                    SessionTask controller = (SessionTask) arg;
                    // Tasks arriving after the session is released are dropped.
                    if (!session.released) {
                        controller.runWith(session);
                    }
                    return;
                }
                case 18: {
                    ImmediateSuccessFuture future = (ImmediateSuccessFuture) target;
                    CustomActionResult callback = (CustomActionResult) arg;
                    try {
                        // Reads the value the future already holds; a null result fails the check
                        // and leaves through the outer catch.
                        ErrorBundle result = (ErrorBundle) future.value;
                        Checks.checkNotNull(result, "SessionResult must not be null");
                        callback.sendResult(result.extras);
                    } catch (CancellationException e) {
                        ViewFinder.logWarnCause("MLSLegacyStub", "Custom action failed", e);
                        callback.sendError();
                    }
                    break;
                }
                case 19: {
                    BaseFuture composite = (TrackedFuture) target;
                    ArrayList futures = (ArrayList) arg;
                    // Only a cancelled composite cancels its inner futures; null entries in the
                    // list are skipped.
                    if (composite.value instanceof Cancellation) {
                        for (int i = 0; i < futures.size(); i++) {
                            if (futures.get(i) != null) {
                                ((Future2) futures.get(i)).cancel(false);
                            }
                        }
                    }
                    break;
                }
                case 20: {
                    PendingRequestBatch callback = (PendingRequestBatch) target;
                    var requests = (ArrayList<PendingRequest>) arg;
                    LegacySessionService receiver = callback.service;
                    PlaybackController2 controller2 = receiver.session;
                    // Each request is handled on its own, and its result goes back through its own
                    // callback.
                    for (int i = 0; i < requests.size(); i++) {
                        PendingRequest request = requests.get(i);
                        Bundle optionsBundle = request.options;
                        ResultCallback cb = request.result;
                        // Without an options bundle, the defaults mean no paging: page 0 and an
                        // unlimited page size.
                        int page = 0, pageSize = Integer.MAX_VALUE;
                        if (optionsBundle != null) {
                            try {
                                // The context class loader is set so the bundle can unparcel
                                // values of the app's own classes; a bundle that still fails to
                                // unparcel gets a null result.
                                optionsBundle.setClassLoader(controller2.context.getClassLoader());
                                page = optionsBundle.getInt("android.media.browse.extra.PAGE", -1);
                                pageSize = optionsBundle.getInt("android.media.browse.extra.PAGE_SIZE", -1);
                            } catch (BadParcelableException e) {
                                cb.sendResult(null);
                                // Returns from run at once, so requests after the failing one in
                                // this batch are not processed.
                                return;
                            }
                        }
                        // A missing or invalid page or size falls back to an unlimited size: an
                        // absent PAGE reads as -1 and gives Integer.MAX_VALUE, while PAGE 2 with
                        // PAGE_SIZE 20 keeps size 20.
                        if (page < 0 || pageSize < 1) pageSize = Integer.MAX_VALUE;
                        FlagBundle flags = ParamsConverter.fromBundle(controller2.context, optionsBundle);
                        TrackedFuture bundleFuture = controller2.loadPage(request.parentId, pageSize, flags);
                        TrackedFuture transformed = BundleUtil.transform(bundleFuture, new ResultMapper(receiver, 1));
                        // The direct executor forwards the mapped result on whatever thread
                        // completes the future.
                        transformed.addListener(new ResultForwarder(transformed, cb, 1), DirectExecutor.INSTANCE);
                    }
                    break;
                }
                case 21: {
                    PlaybackController2 runnableCtl = (PlaybackController2) target;
                    var reason = (String) arg;
                    PlaybackController2 owner = runnableCtl.link.session;
                    // The owner's thread check runs before its controller lists are read.
                    owner.checkThread();
                    ArrayHelper<Callback6> videoTracks1 = owner.dispatcher.presenter.getConnectedControllers();
                    ArrayHelper<Callback6> videoTracks2 = owner.legacyStub.controllers.getConnectedControllers();
                    // The builder is sized to hold both lists, which is also the upper bound when
                    // the filtered branch drops entries.
                    int initialCapacity = videoTracks1.size() + videoTracks2.size();
                    ListBuilder builder1 = ArrayHelper.builderWithCapacity(initialCapacity);
                    ErrorType tempTracks;
                    // In tracking mode, ignored controllers are filtered out of both lists;
                    // otherwise both are copied whole.
                    if (owner.tracking) {
                        for (int i = 0; i < videoTracks1.size(); i++) {
                            Callback6 track1 = videoTracks1.get(i);
                            if (!PlaybackController2.isIgnored(track1)) {
                                builder1.add(track1);
                            }
                        }
                        for (int i = 0; i < videoTracks2.size(); i++) {
                            Callback6 track2 = videoTracks2.get(i);
                            if (!PlaybackController2.isIgnored(track2)) {
                                builder1.add(track2);
                            }
                        }
                        tempTracks = builder1.build();
                    } else {
                        builder1.addAll(videoTracks1);
                        builder1.addAll(videoTracks2);
                        tempTracks = builder1.build();
                    }
                    // Controllers connected through the legacy service are appended when that
                    // service exists.
                    LegacySessionService activePlaylistCompat = owner.getLegacyService();
                    if (activePlaylistCompat != null) {
                        AbstractCollection playlistTracks = activePlaylistCompat.controllers.getConnectedControllers();
                        ListBuilder builder2 = ArrayHelper.builderWithCapacity(tempTracks.size + playlistTracks.size());
                        builder2.addAll(tempTracks);
                        builder2.addAll(playlistTracks);
                        tempTracks = builder2.build();
                    }
                    for (int i = 0; i < tempTracks.size; i++) {
                        Callback6 selectedTrack = (Callback6) tempTracks.get(i);
                        // Dispatches to each controller unless tracking is on and it is tracked;
                        // then the proxy target is used, and the controller is skipped if there is
                        // none.
                        if (!runnableCtl.tracking || !runnableCtl.isTracked(selectedTrack) || (selectedTrack = runnableCtl.getProxyTarget()) != null) {
                            runnableCtl.dispatch(selectedTrack, new CommandTask(runnableCtl, reason, 0, null));
                        }
                    }
                    break;
                }
                // Kinds 22 to 26 forward one event each to the platform media metrics session.
                case 22: ((PlaybackSession) target).reportTrackChangeEvent((TrackChangeEvent) arg); break;
                case 23: ((PlaybackSession) target).reportNetworkEvent((NetworkEvent) arg); break;
                case 24: ((PlaybackSession) target).reportPlaybackErrorEvent((PlaybackErrorEvent) arg); break;
                case 25: ((PlaybackSession) target).reportPlaybackMetrics((PlaybackMetrics) arg); break;
                case 26: ((PlaybackSession) target).reportPlaybackStateEvent((PlaybackStateEvent) arg); break;
                case 27: {
                    PlaybackController2 controller = (PlaybackController2) target;
                    ArrayHelper rotationTracks = (ArrayHelper) arg;
                    // The same list is stored on the controller and the legacy stub so both report
                    // the same command buttons.
                    controller.commandButtons = rotationTracks;
                    Controller basicSession = controller.legacyStub;
                    basicSession.commandButtons = rotationTracks;
                    // The legacy stub is invalidated before every controller is told about the new
                    // layout.
                    basicSession.invalidate();
                    controller.dispatchToAll(new LayoutUpdateTask(rotationTracks, 2));
                    return;
                }
                case 28: {
                    PlaybackController2 controller = (PlaybackController2) target;
                    PendingIntent intent = (PendingIntent) arg;
                    // Stores the session activity before any dispatch, so later connections see
                    // the new value.
                    controller.sessionActivity = intent;
                    CommandFactory factory1 = controller.dispatcher;
                    ArrayHelper<Callback6> allTracks = factory1.presenter.getConnectedControllers();
                    for (int i = 0; i < allTracks.size(); i++) {
                        Callback6 activeTrack = allTracks.get(i);
                        // Only controllers with version 3 or higher that the presenter still
                        // reports as connected get the update.
                        if (activeTrack.version >= 3 && factory1.presenter.isConnected(activeTrack)) {
                            controller.dispatch(activeTrack, new SessionActivityTask(intent));
                            if (controller.isTracked(activeTrack)) {
                                try {
                                    // Tracked controllers also get the activity through the legacy
                                    // session; a remote failure there is logged and the loop goes
                                    // on.
                                    controller.legacyStub.legacySession.setActivity(0, intent);
                                } catch (RemoteException e) {
                                    ViewFinder.logError("MediaSessionImpl", "Exception in using media1 API", e);
                                }
                            }
                        }
                    }
                    return;
                }
                default: {
                    // The fallback for every kind without its own case: it treats target as a
                    // controller and arg as an event, with no other source.
                    PlaybackController2 owner = (PlaybackController2) target;
                    owner.handleEvent(null, (Event2) arg);
                    return;
                }
            }
        } catch (Throwable e) {
            // rethrow never returns normally; the outer throw only satisfies the compiler's flow
            // check and lets checked throwables pass without wrapping.
            throw rethrow(e);
        }
    }

    /**
     * General constructor used for every kind; the caller must pair target and arg with the types
     * that kind's branch casts to.
     */
    public StreamPump(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * The unchecked cast to the inferred type T lets any throwable, checked or not, be thrown from
     * a method that declares only a RuntimeException return.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
