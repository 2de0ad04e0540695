/*
 * Runs one of many small deferred actions, chosen by an integer kind, on two untyped objects that
 * the constructor captures. A caller builds an instance with a target, an argument and a kind,
 * then hands it to a thread or handler, and run() casts both objects to the types that branch
 * expects. Some branches chain: the cast fetch for kind 22 builds a list off the UI thread and
 * posts a new instance of kind 23 to show it. The largest branch reads one RTSP message, given as
 * a list of lines. It matches a response to its pending request by CSeq and advances the session,
 * or it answers a request from the server with a 405 reply.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.TmdbConfig;
import com.tornerix.android.tv.bean.TmdbItem;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.gitcloud.GitCloudAccountStore;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;
import com.tornerix.android.tv.ui.activity.SourceImportActivity;
import com.tornerix.android.tv.ui.activity.TmdbPlayActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.custom.LutQuickPanel;
import com.tornerix.android.tv.ui.novel.ReaderActivity;
import com.github.catvod.crawler.DebugLogStore;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanmo.android.lab.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jupnp.model.UnsupportedDataException;
import org.jupnp.model.gena.RemoteGENASubscription;
import org.jupnp.model.message.StreamResponseMessage;
import org.jupnp.protocol.sync.ReceivingEvent;
import org.jupnp.protocol.sync.SendingUnsubscribe;

/**
 * Holds a kind, a target and an argument and never changes them. Constructing it with a kind whose
 * branch expects other types fails only when run() casts, with a ClassCastException.
 */
public final class DeferredAction2 implements Runnable {
    /**
     * Kinds 0 to 28 have their own branches in run(). Any other value reaches the default branch,
     * which treats the target as a VideoActivity and the argument as a Vod.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The parameters come in the order target, argument, kind, which differs from the order the
     * fields are declared in.
     */
    public DeferredAction2(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Moves the keyword to the front of the suggestion list, caps the list and saves it. Example:
     * with ten entries a to j, a new keyword k goes to index 0, so the list briefly has eleven
     * entries and j at index 10 is dropped. If k is already present it is removed first, so the
     * size stays the same.
     */
    private final void recordSearchKeyword() {
        SearchFragment searchFragment = (SearchFragment) this.target;
        String keyword = (String) this.argument;
        FragmentHolder suggestAdapter = searchFragment.suggestAdapter;
        List items = (List) suggestAdapter.items;
        // keyword is a String, so this resolves to remove(Object) and deletes the first equal
        // entry rather than an entry at an index.
        items.remove(keyword);
        items.add(0, keyword);
        // Each call adds one entry, so one removal brings a list of ten back to ten.
        if (items.size() > 10) {
            items.remove(10);
        }
        // The adapter is refreshed before the owner is told the new count, so the visibility
        // decision sees the trimmed list.
        suggestAdapter.notifyDataSetChanged();
        ((SearchFragment) suggestAdapter.owner).setSuggestionsVisible(((List) suggestAdapter.items).size());
        // The list is serialized after it is trimmed, so the stored JSON matches what the adapter
        // shows.
        String json = App.instance.gson.toJson((List) suggestAdapter.items);
        Type listType = KeywordType.listType;
        // Stores the JSON under the "keyword" key, so the order and the cap are kept for later
        // reads.
        DialogUtils.put(json, "keyword");
    }

    /**
     * Picks the summary text for one settings row from entry.kind, with each kind reading its own
     * stored state. Kind 0 and any kind above 11 fall to the default and show the remote summary.
     */
    private final void bindSummaryText() {
        TextView textView = (TextView) this.target;
        SettingEntry entry = (SettingEntry) this.argument;
        int kind = entry.kind;
        SettingsFragment settingsFragment = entry.fragment;
        String summary;
        switch (kind) {
            case 1:
                // Several kinds show only an on/off label, built by switchText from a single
                // boolean.
                summary = settingsFragment.switchText(KeywordType.isFeatureEnabled());
                break;
            case 2:
                summary = settingsFragment.resFormat(R.string.git_cloud_account_count, GitCloudAccountStore.list().size());
                break;
            case 3:
                {
                    // Shows how many targets are logged in out of all login targets, in a
                    // different string when learning mode is on.
                    int loggedIn = FileStorage.getLoggedIn().size();
                    int targets = FileStorage.getLoginTargets().size();
                    summary = settingsFragment.resFormat(FileStorage.isLearningMode() ? R.string.login_state_learning_count : R.string.login_state_count, loggedIn, targets);
                    break;
                }
            case 4:
                {
                    Type listType = KeywordType.listType;
                    summary = settingsFragment.switchText(DebugLogStore.isEnabled());
                    break;
                }
            case 5:
                {
                    Type listType = KeywordType.listType;
                    // The site health sort flag reads as true when no value has been stored.
                    summary = settingsFragment.switchText(DialogUtils.getBoolean("site_health_sort", true));
                    break;
                }
            case 6:
                {
                    HealthCount health = KeyParser.counts();
                    // Appends the health counts to the on/off label. Example: with the check
                    // enabled, 3 passed and 5 in total, the text is the enabled label followed by
                    // " · 3/5".
                    summary = settingsFragment.switchText(KeywordType.isHealthCheckEnabled()) + " · " + health.passed + "/" + health.total;
                    break;
                }
            case 7:
                summary = settingsFragment.switchText(KeywordType.isExtraFeatureEnabled());
                break;
            case 8:
                {
                    // Warm-up mode 2 shows how many custom sites are set, mode 1 shows the default
                    // label, and any other value shows the disabled label.
                    int warmup = KeywordType.getCspWarmupMode();
                    summary = warmup == 2 ? settingsFragment.resFormat(R.string.setting_csp_warmup_custom_count, Integer.valueOf(KeywordType.getCspWarmupSites().size()))
                            : settingsFragment.resString(warmup == 1 ? R.string.setting_csp_warmup_default : R.string.setting_disable);
                    break;
                }
            case 9:
                summary = settingsFragment.switchText(KeywordType.isOptionalFeatureEnabled());
                break;
            case 10:
                summary = Checks.summary(settingsFragment.hostContext());
                break;
            case 11:
                summary = settingsFragment.resString(R.string.manage_page_web);
                break;
            default:
                summary = RemoteStore.summary(settingsFragment.hostContext());
                break;
        }
        // Every branch assigns summary exactly once, so the row always gets text.
        textView.setText(summary);
    }

    /**
     * Handles the end of a proxy test on the UI side.
     */
    private final void onProxyTestResult() {
        ConfigFragment2 fragment = (ConfigFragment2) this.target;
        FlagValue flag = (FlagValue) this.argument;
        // Clears the testing flag and re-enables the button before the toast, so a new test can
        // start straight away.
        fragment.testing = false;
        ((MaterialButton) fragment.binding.proxyTest).setEnabled(true);
        // The flag selects the success or the failure string, and the label is formatted into
        // whichever one is chosen.
        MessageUtil.showToast(DisplayUtil.format(flag.flag ? R.string.setting_proxy_test_success : R.string.setting_proxy_test_failed, flag.label));
    }

    private final void applyConfigChange() {
        ContentBuilder builder = (ContentBuilder) target;
        builder.applyChange((Future2) argument);
    }

    /**
     * Sends one error to every registered listener, each on that listener's own executor, as a
     * SendRunnable of kind 14.
     */
    private final void notifySubscribers() {
        PlayerHolder holder = (PlayerHolder) this.target;
        GlException error = (GlException) this.argument;
        // A CopyOnWriteArraySet iterates over a snapshot, so listeners added or removed during the
        // loop cause no ConcurrentModificationException and are not seen in this pass.
        for (ListenerEntry entry : (CopyOnWriteArraySet<ListenerEntry>) ((ListenerRegistry) holder.owner).core.listeners) {
            Listener listener = entry.listener;
            entry.executor.execute(new SendRunnable(14, entry, listener, error));
        }
    }

    /**
     * Every path posts exactly one activity::finish: import success, nothing imported, not a
     * file, empty or unsupported name, an Exception, and even a non-Exception Throwable, which is
     * rethrown after posting.
     */
    private final void importLocalSource() {
        // A file is imported only when its name is non-empty, is accepted by the script file
        // check, and maps to an existing regular local file.
        SourceImportActivity activity = (SourceImportActivity) this.target;
        Uri uri = (Uri) this.argument;
        int requestCode = SourceImportActivity.NONE;
        Runnable callback;
        // The labeled blocks give each outcome its own exit. Every exit posts finish and returns,
        // so success and failure both close the activity.
        l1: {
            l2: {
                l3: {
                    l4: {
                        try {
                            try {
                                // A null name fails on isEmpty with a NullPointerException. The
                                // Exception handler catches it, so the user sees the bad-extension
                                // toast.
                                String name = activity.getFileName(uri);
                                if (!name.isEmpty() && ScriptFileScanner.isScriptFile(name)) {
                                    File file = activity.getLocalFile(uri);
                                    if (file != null && file.isFile()) {
                                        // Returns how many files were imported. Zero is treated
                                        // the same as a wrong extension.
                                        int count = AppConfig.importFiles(Collections.singletonList(file), true);
                                        if (count == 0) {
                                            String string = activity.getString(R.string.local_source_bad_ext);
                                            App.post(new CastFailureTask(string, 5));
                                            break l2;
                                        }
                                        // The reload runs only when at least one file was
                                        // imported.
                                        SourceImportActivity.refreshLocalSource();
                                        // Reports the imported count through an ImportRunnable of
                                        // kind 20, posted before the activity finishes.
                                        App.post(new ImportRunnable(activity, count, 20));
                                        break l3;
                                    }
                                    // The same bad-extension message is used when the file cannot
                                    // be resolved locally, when the name is rejected and when an
                                    // exception is thrown.
                                    String string = activity.getString(R.string.local_source_bad_ext);
                                    App.post(new CastFailureTask(string, 5));
                                    break l4;
                                }
                                String string = activity.getString(R.string.local_source_bad_ext);
                                App.post(new CastFailureTask(string, 5));
                            } catch (Exception e) {
                                String string = activity.getString(R.string.local_source_bad_ext);
                                App.post(new CastFailureTask(string, 5));
                                break l1;
                            }
                        } catch (Throwable e) {
                            // This handler is reached only by throwables the inner Exception
                            // handler does not catch, such as Errors. The activity is still closed
                            // before the throwable propagates.
                            App.post((Runnable) activity::finish);
                            throw e;
                        }
                        callback = (Runnable) activity::finish;
                        App.post(callback);
                        return;
                    }
                    callback = (Runnable) activity::finish;
                    App.post(callback);
                    return;
                }
                callback = (Runnable) activity::finish;
                App.post(callback);
                return;
            }
            callback = (Runnable) activity::finish;
            App.post(callback);
            return;
        }
        callback = (Runnable) activity::finish;
        App.post(callback);
    }

    /**
     * Replaces the held texture and surface with ones built from the new texture, moves all
     * listeners onto the new surface, and only then releases the old pair.
     */
    private final void onSurfaceAvailable() {
        TextureHolder holder = (TextureHolder) this.target;
        SurfaceTexture texture = (SurfaceTexture) this.argument;
        int staticValue = TextureHolder.sharedCount;
        SurfaceTexture oldTexture = holder.texture;
        Surface oldSurface = holder.surface;
        // A new Surface wraps the texture. The holder keeps both so that the next swap can release
        // them.
        Surface surface = new Surface(texture);
        holder.texture = texture;
        holder.surface = surface;
        // The snapshot iteration of CopyOnWriteArrayList lets listeners change during the loop
        // without failing. Listeners added during the loop are not updated here.
        for (SurfaceListener listener : (CopyOnWriteArrayList<SurfaceListener>) holder.listeners) {
            listener.target.setSurface(surface);
        }
        // Releasing after setSurface means no listener is still drawing to a released surface. Old
        // values are null on the first call, so nothing is released then.
        if (oldTexture != null) {
            oldTexture.release();
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    /**
     * Applies route updates to loaded playlists. For each route whose source id is loaded and
     * whose target id is not, it works out a target URI for every playlist and rendition. It then
     * registers that URI in the tracker's cache beside the source URI.
     */
    private final void updateTrackUris() {
        CallbackHolder holder = (CallbackHolder) this.target;
        TrackUpdate update = (TrackUpdate) this.argument;
        NodeManager manager = (NodeManager) ((AudioOutputState) holder.source).manager;
        manager.getClass();
        BlacklistState state = (BlacklistState) manager.delegate;
        // Throws IllegalStateException if the state is not prepared, before anything is changed.
        Preconditions.checkState(state.prepared);
        ArrayHelper entries = update.routes;
        HashSet set = state.loadedIds;
        ReadOnlyListIterator iterator = entries.listIterator(0);
        while (iterator.hasNext()) {
            RouteEntry route = (RouteEntry) iterator.next();
            String sourceId = route.sourceId;
            RouteInfo info = route.info;
            String targetId = route.targetId;
            // Routes whose target is already loaded are skipped, and the target id is added once a
            // route is applied. A repeated route in the same update is therefore applied once.
            if (set.contains(sourceId) && !set.contains(targetId)) {
                // The two builders stay parallel: entry i of the first is the new URI and entry i
                // of the second is the source URI it came from.
                PlaylistBuilder builder = new PlaylistBuilder(4);
                PlaylistBuilder builder2 = new PlaylistBuilder(4);
                List playlists = state.playlists;
                ImmutableMap overrides = info.overrides;
                for (Playlist playlist : (List<Playlist>) playlists) {
                    Uri uri = (Uri) playlist.uris.get(sourceId);
                    String key = playlist.descriptor.id;
                    // Fails with a NullPointerException if a playlist has no URI for the source
                    // id.
                    uri.getClass();
                    Uri resolved;
                    // An override keyed by the descriptor id wins over a URI derived from the
                    // route info.
                    if (overrides.containsKey(key)) {
                        resolved = (Uri) overrides.get(key);
                        resolved.getClass();
                    } else {
                        resolved = BlacklistState.uriBuilder(uri, info).build();
                    }
                    // Both lists get an entry or neither does, which keeps their indexes aligned.
                    if (resolved != null) {
                        builder.add(resolved);
                        builder2.add(uri);
                    }
                }
                // Renditions of each type go through applyRoute with the same two builders, adding
                // their own URI pairs.
                BlacklistState.applyRoute(route, state.videoRenditions, builder, builder2);
                BlacklistState.applyRoute(route, state.audioRenditions, builder, builder2);
                BlacklistState.applyRoute(route, state.subtitleRenditions, builder, builder2);
                set.add(targetId);
                NodeManager nodeManager = state.nodeManager;
                ErrorType uris1 = builder.build();
                ErrorType uris2 = builder2.build();
                HashMap cacheMap = ((PlaylistTracker) nodeManager.delegate).entries;
                // The parallel lists must be the same length, or matching by index would pair the
                // wrong URIs.
                Preconditions.checkState(uris1.size == uris2.size);
                for (int i = 0; i < uris1.size; i++) {
                    // The cache entry is found by the source URI. getClass throws if no entry
                    // exists.
                    CacheEntry2 entry = (CacheEntry2) cacheMap.get(uris2.get(i));
                    entry.getClass();
                    Uri uri = (Uri) uris1.get(i);
                    entry.playlist.uris.put(targetId, uri);
                    HashMap subMap = entry.locations;
                    // The first time a new URI is seen it gets a new location. Later routes to the
                    // same URI add their target id to the existing location.
                    UriLocation item = (UriLocation) subMap.get(uri);
                    if (item == null) {
                        subMap.put(uri, new UriLocation(entry.group, uri, targetId));
                    } else {
                        item.ids.add(targetId);
                    }
                    // The new URI is mapped to the same cache entry, so later lookups by either
                    // URI reach it.
                    cacheMap.put(uri, entry);
                }
            }
        }
        // The version is recorded only after all routes are processed, and then the state
        // refreshes.
        state.version = update.version;
        state.refresh(-9223372036854775807L);
    }

    /**
     * Fetches the works for one cast member with a blocking network call, keeps at most 16, and
     * posts them to the UI thread as kind 23. Example: 40 results give the first 16 in order.
     */
    private final void loadTmdbCast() {
        TmdbPlayActivity activity = (TmdbPlayActivity) this.target;
        CastMember credits = (CastMember) this.argument;
        GenreMap genres = TmdbPlayActivity.GENRE_NAMES;
        try {
            // Any exception from reading the config, fetching or mapping is swallowed below, so a
            // failed fetch leaves the current list on screen.
            TmdbConfig config = TmdbSettings.getConfig();
            List list = new TmdbApi().fetchItems(TmdbApi.buildCreditsUrl(credits.id, config), config);
            ArrayList items = new ArrayList<>();
            for (TmdbItem item : (List<TmdbItem>) list) {
                // The check comes before the add, so the list stops at exactly 16 when more
                // results exist.
                if (items.size() >= 16) {
                    break;
                }
                items.add(new RelatedItem(item.getPosterUrl(), item.getTitle(), item.getSubtitle()));
            }
            // The new instance runs applyTmdbItems on the UI thread with the built list.
            activity.runOnUiThread(new DeferredAction2(activity, items, 23));
            return;
        } catch (Exception e) {}
    }

    private final void applyTmdbItems() {
        TmdbPlayActivity activity = (TmdbPlayActivity) this.target;
        ArrayList items = (ArrayList) this.argument;
        GenreMap genres = TmdbPlayActivity.GENRE_NAMES;
        // A new adapter replaces the old one on each load rather than updating it.
        activity.actorWorksView.setAdapter(new FragmentHolder(19, new ActivityArgs(activity, 2), items));
        // Scrolls back to the first item so the new list starts from the top.
        activity.actorWorksView.scrollToPosition(0);
    }

    /**
     * Runs the wrapped runnable, then releases the guard in a finally block. The guard is released
     * even when run throws, and the exception still propagates.
     */
    private final void runAndRelease() {
        Runnable runnable = (Runnable) this.target;
        BackCallbackCompat guard = (BackCallbackCompat) this.argument;
        try {
            runnable.run();
        } finally {
            guard.release();
        }
    }

    private final void showKeyboard() {
        ((InputMethodManager) target).showSoftInput((View) argument, 1);
    }

    private final void openSearchInput() {
        VideoActivity activity = (VideoActivity) this.target;
        TextInputEditText input = (TextInputEditText) this.argument;
        List videoList = VideoActivity.videoList;
        activity.focusInput(input);
    }

    /**
     * After a LUT import, shows a toast. In fullscreen with a quick panel present, it opens the
     * panel with the new LUT selected. Otherwise it applies the LUT directly.
     */
    private final void onLutImported() {
        VideoActivity activity = (VideoActivity) this.target;
        LutResult result = (LutResult) this.argument;
        List videoList = VideoActivity.videoList;
        MessageUtil.showToastResource(R.string.lut_imported);
        if (activity.isFullscreen) {
            LutQuickPanel panel = activity.binding.lutPanel;
            if (panel != null) {
                PlayerController controller = activity.service.player;
                // Action 14 becomes the panel's callback, together with the current player
                // controller.
                VideoActionRunnable action = new VideoActionRunnable(activity, 14);
                panel.closing = false;
                PlayerHolder holder = panel.holder;
                panel.controller = controller;
                panel.callback = action;
                panel.holder = holder;
                // Visibility 0 is View.VISIBLE. A panel that is already shown is hidden first, so
                // showing it again starts from a hidden state.
                if (panel.getVisibility() == 0) {
                    panel.setShown(false);
                }
                panel.setVisibility(0);
                panel.setShown(true);
                // The imported LUT is selected, not applied, and the applyLut fallback below is
                // skipped.
                panel.select(result);
                return;
            }
        }
        activity.applyLut(result);
    }

    private final void showTrackSelector() {
        VideoActivity activity = (VideoActivity) this.target;
        ParseResult2 result = (ParseResult2) this.argument;
        List videoList = VideoActivity.videoList;
        activity.showTracks(result);
    }

    /**
     * Each case casts target and argument to the types it expects. A kind paired with the wrong
     * objects fails with a ClassCastException.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    ShutdownTarget shutdown = (ShutdownTarget) this.target;
                    ThreadPoolExecutor executor = (ThreadPoolExecutor) this.argument;
                    shutdown.getClass();
                    // A null executor is accepted and nothing happens. Otherwise shutdownNow
                    // interrupts running tasks and drops queued ones.
                    if (executor != null) {
                        executor.shutdownNow();
                    }
                    return;
                }
            case 1:
                {
                    ChunkLoader loader = (ChunkLoader) this.target;
                    ResultConsumer consumer = (ResultConsumer) this.argument;
                    Object lock;
                    lock = loader.lock;
                    // The check of released and the delivery both happen under the loader's lock,
                    // so a release cannot happen between them. The consumer therefore runs while
                    // the lock is held.
                    synchronized (lock) {
                        if (!loader.released) {
                            ChunkResult result = (ChunkResult) loader.pending.value;
                            // When no result is pending, nothing is delivered.
                            if (result != null) {
                                consumer.accept(result);
                            }
                        }
                    }
                    return;
                }
            case 2:
                ((SeekAdapter) this.target).onSeekMap((SeekMap) this.argument);
                return;
            case 3:
                {
                    ReaderActivity activity = (ReaderActivity) this.target;
                    String text = (String) this.argument;
                    int readerCode = ReaderActivity.DEFAULT_VALUE;
                    activity.loadText(text);
                    return;
                }
            case 4:
                ((RemoteGENASubscription) this.target).invalidMessage((UnsupportedDataException) this.argument);
                return;
            case 5:
                ((CapturedCallback) this.target).onCommand((RemoteModels.RemoteCommand) this.argument);
                return;
            case 6:
                {
                    Context context = (Context) this.target;
                    TextInputEditText input = (TextInputEditText) this.argument;
                    // "input_method" is Context.INPUT_METHOD_SERVICE. The null check skips showing
                    // the keyboard when no manager is returned.
                    InputMethodManager systemService = (InputMethodManager) context.getSystemService("input_method");
                    if (systemService != null) {
                        systemService.showSoftInput(input, 1);
                    }
                    return;
                }
            case 7:
                {
                    Object[] args = new Object[1];
                    BaseActivity activity = (BaseActivity) this.target;
                    Throwable error = (Throwable) this.argument;
                    // Clears the sending state before showing the failure, so the UI can send
                    // again.
                    ConfigUtils.setSending(activity, false);
                    // The error description fills the single placeholder of the failure string.
                    args[0] = ConfigUtils.describeError(activity, error);
                    MessageUtil.showToast(activity.getString(R.string.remote_trust_send_server_failed, args));
                    return;
                }
            case 8:
                {
                    ConfigState state = (ConfigState) this.target;
                    Throwable error = (Throwable) this.argument;
                    // Leaves the loading state before the toast. Note that getMessage can return
                    // null for some throwables.
                    ConfigUtils.setLoading(state, false);
                    MessageUtil.showToast(error.getMessage());
                    return;
                }
            case 9:
                ((IjkSettings) this.target).applyTypeface((Typeface) this.argument);
                return;
            case 10:
                {
                    Owner owner = (Owner) this.target;
                    List lines = (ArrayHelper) this.argument;
                    // lines holds one received message split into lines. The first line decides
                    // whether it is a response or a request from the server.
                    SessionRtsp session = (SessionRtsp) owner.target;
                    Pattern pattern = SessionRtsp.SESSION_PATTERN;
                    session.getClass();
                    InterpreterOptions options = session.messageSender;
                    Pattern statusPattern = Patterns.STATUS_LINE;
                    if (statusPattern.matcher((CharSequence) lines.get(0)).matches()) {
                        // Response to a request sent earlier
                        Matcher matcher = statusPattern.matcher((CharSequence) lines.get(0));
                        Preconditions.checkArgument(matcher.matches());
                        String statusText = matcher.group(1);
                        statusText.getClass();
                        int statusCode = Integer.parseInt(statusText);
                        // The headers end at the first empty line. With no empty line, or an empty
                        // first header slot, indexOf is not above 0 and checkArgument throws.
                        int indexOf = lines.indexOf("");
                        Preconditions.checkArgument(indexOf > 0);
                        List list = lines.subList(1, indexOf);
                        RecyclerViewHelper headerBuilder = new RecyclerViewHelper(4);
                        headerBuilder.putHeaderLines(list);
                        HeaderMap headers = new HeaderMap(headerBuilder);
                        String header = Patterns.LINE_SEPARATOR;
                        RtspRequestFormatter formatter = new RtspRequestFormatter(header);
                        indexOf++;
                        // The body is every line after the empty line, joined with the line
                        // separator.
                        String body = formatter.join(lines.subList(indexOf, lines.size()));
                        String cseq = headers.get("CSeq");
                        cseq.getClass();
                        // A missing CSeq fails on getClass and a non-numeric one fails in
                        // parseInt. Both happen outside the handlers below.
                        int cseqNumber = Integer.parseInt(cseq);
                        SparseArray pendingRequests = session.pendingRequests;
                        ResultLogger logger = session.errorListener;
                        // Matches the response to the request with the same CSeq. Removing it
                        // means a duplicate response finds nothing and is ignored.
                        PendingRequest pending = (PendingRequest) pendingRequests.get(cseqNumber);
                        if (pending != null) {
                            pendingRequests.remove(cseqNumber);
                            int method = pending.method;
                            Exception error;
                            parseBlock: {
                                try {
                                    String location;
                                    try {
                                        // For 200 responses, the method code of the pending
                                        // request decides the follow-up.
                                        if (statusCode == 200) {
                                            switch (method) {
                                                case 1:
                                                case 3:
                                                case 7:
                                                case 8:
                                                case 9:
                                                case 11:
                                                case 12:
                                                    // These method codes need no follow-up after
                                                    // success.
                                                    return;
                                                case 2:
                                                    {
                                                        String contentType = headers.get("Content-Type");
                                                        // A DESCRIBE-style reply may carry a SMIL redirect
                                                        // instead of a description. A non-null URI means the
                                                        // request is re-sent to that URI.
                                                        Uri uri = SessionRtsp.parseSmilRedirect(session.uri, body, contentType);
                                                        if (uri != null) {
                                                            // The count rises on each redirect. Example: the
                                                            // eleventh redirect makes it 11, which logs an error
                                                            // and stops instead of following.
                                                            if (++session.redirectCount > 10) {
                                                                logger.onError("Too many SMIL redirects.", null);
                                                                return;
                                                            }
                                                            session.uri = uri;
                                                            String sessionId = session.sessionId;
                                                            options.getClass();
                                                            // Re-sends method 2 to the new URI with the current
                                                            // session id and an Accept header of
                                                            // application/sdp.
                                                            options.send(options.buildRequest(2, sessionId,
                                                                    CompactMap.create(1, new Object[]{"Accept", "application/sdp"},
                                                                    null), uri));
                                                            return;
                                                        }
                                                        // A real description resets the redirect count, so
                                                        // later redirects get a fresh limit of ten.
                                                        session.redirectCount = 0;
                                                        owner.onDescribeResponse(new MessageUtil(headers, SdpParser.parse(body)));
                                                        return;
                                                    }
                                                case 4:
                                                    {
                                                        // Lists the method codes the server advertises in
                                                        // its Public header.
                                                        List publicMethods = ArrayHelper.copyOf(Patterns.parsePublicHeader(headers.get("Public")));
                                                        // Once a keep-alive task exists, this reply is only
                                                        // a keep-alive answer and needs no follow-up.
                                                        if (session.keepAliveTask != null) {
                                                            return;
                                                        }
                                                        // An empty Public list is treated as allowing
                                                        // everything. Only a non-empty list without method 2
                                                        // stops the session.
                                                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                                            logger.onError("DESCRIBE not supported.", null);
                                                            return;
                                                        }
                                                        Uri q = session.uri;
                                                        String sessionId = session.sessionId;
                                                        options.getClass();
                                                        options.send(options.buildRequest(2, sessionId,
                                                                CompactMap.create(1, new Object[]{"Accept", "application/sdp"},
                                                                null), q));
                                                        return;
                                                    }
                                                case 5:
                                                    owner.onPauseResponse();
                                                    return;
                                                case 6:
                                                    {
                                                        String range = headers.get("Range");
                                                        // A missing Range header uses the default range.
                                                        RangeInfo rangeInfo = range == null ? RangeInfo.DEFAULT : RangeInfo.parse(range);
                                                        ErrorType timing;
                                                        try {
                                                            String rtpInfo = headers.get("RTP-Info");
                                                            if (rtpInfo == null) {
                                                                timing = ErrorType.EMPTY;
                                                            } else {
                                                                timing = RtpInfoParser.parse(session.uri, rtpInfo);
                                                            }
                                                        } catch (ParserException parseError) {
                                                            timing = ErrorType.EMPTY;
                                                        }
                                                        ArrayHelper timingList = ArrayHelper.copyOf(timing);
                                                        int state = session.state;
                                                        // Playback can start only from state 1 or 2, and the
                                                        // session then stays in state 2.
                                                        Preconditions.checkState(state == 1 || state == 2);
                                                        session.state = 2;
                                                        if (session.keepAliveTask == null) {
                                                            long keepAliveDelay;
                                                            // Keep-alive requests run every half of the session
                                                            // timeout. Example: 60000 ms gives a 30000 ms delay.
                                                            KeepAliveTask task = new KeepAliveTask(session, keepAliveDelay = session.sessionTimeoutMs / 2L);
                                                            session.keepAliveTask = task;
                                                            // The started flag ensures the task is posted once.
                                                            if (!task.started) {
                                                                task.started = true;
                                                                task.handler.postDelayed(task, keepAliveDelay);
                                                            }
                                                        }
                                                        session.pendingSeekPositionUs = -9223372036854775807L;
                                                        // The range start is converted from milliseconds to
                                                        // microseconds for the listener.
                                                        session.playbackListener.onPlaybackStarted(LongArrays.msToUs(rangeInfo.startTimeMs), timingList);
                                                        return;
                                                    }
                                                case 10:
                                                    {
                                                        String sessionHeader = headers.get("Session");
                                                        String transport = headers.get("Transport");
                                                        // A setup reply needs both Session and Transport
                                                        // headers. Missing either becomes a ParserException
                                                        // and so an error for the session.
                                                        if (sessionHeader == null || transport == null) {
                                                            throw ParserException.malformed("Missing mandatory session or transport header",
                                                                    null);
                                                        }
                                                        SessionInfo info = Patterns.parseSessionHeader(sessionHeader);
                                                        // Records the session id and timeout from the
                                                        // Session header, moves to state 1 and continues
                                                        // with the next setup step.
                                                        Preconditions.checkState(session.state != -1);
                                                        session.state = 1;
                                                        session.sessionId = (String) info.id;
                                                        session.sessionTimeoutMs = info.timeoutMs;
                                                        session.continueSetup();
                                                        return;
                                                    }
                                                default:
                                                    // An unknown method code throws
                                                    // IllegalStateException. This is not an
                                                    // IllegalArgumentException, so the handlers below do
                                                    // not catch it.
                                                    throw new IllegalStateException();
                                            }
                                        }
                                        if (statusCode == 401) {
                                            // A 401 is retried once, and only when credentials are
                                            // known. A second 401, or one without credentials,
                                            // ends in an error.
                                            if (session.userInfo != null && !session.authRetried) {
                                                ArrayHelper authHeaders = headers.values.get(HeaderMap.normalize("WWW-Authenticate"));
                                                if (authHeaders.isEmpty()) {
                                                    throw ParserException.malformed("Missing WWW-Authenticate header in a 401 response.",
                                                            null);
                                                }
                                                // Parses each WWW-Authenticate value in turn and
                                                // stops at the first one with scheme 2. Otherwise
                                                // the last parsed value stays in authInfo.
                                                for (int i = 0; i < authHeaders.size()
                                                        && (session.authInfo = Patterns.parseAuthHeader((String) authHeaders.get(i))).scheme != 2; i++) {}
                                                options.retryWithAuth();
                                                session.authRetried = true;
                                                return;
                                            }
                                            session.dispatchError(new UnexpectedResponse(Patterns.methodName(method) + " " + statusCode));
                                            return;
                                        }
                                        // For a setup request whose Transport lacks TCP, a 461 is
                                        // reported as UnsupportedTransport. Example: a setup
                                        // asking for UDP transport. Any other 461 is a plain
                                        // unexpected response.
                                        if (statusCode == 461) {
                                            String message = Patterns.methodName(method) + " " + statusCode;
                                            String transport = pending.headers.get("Transport");
                                            // The original request must have carried a Transport
                                            // header, or getClass throws.
                                            transport.getClass();
                                            session.dispatchError(method == 10 && !transport.contains("TCP") ? new UnsupportedTransport(message) : new UnexpectedResponse(message));
                                            return;
                                        }
                                        // Only 301 and 302 go on to the redirect handling below.
                                        // Every other status becomes an error.
                                        if (statusCode != 301 && statusCode != 302) {
                                            session.dispatchError(new UnexpectedResponse(Patterns.methodName(method) + " " + statusCode));
                                            return;
                                        }
                                        // The session goes back to state 0 for the new connection
                                        // unless it is in state -1.
                                        if (session.state != -1) {
                                            session.state = 0;
                                        }
                                        if (++session.redirectCount > 10) {
                                            logger.onError("Too many redirects (" + session.redirectCount + ").", null);
                                            return;
                                        }
                                        location = headers.get("Location");
                                        if (location == null) {
                                            logger.onError("Redirection without new location.", null);
                                            return;
                                        }
                                        // The new location becomes the session URI. User info in
                                        // it replaces the stored credentials only when present.
                                        Redirect redirect = Patterns.parseUserInfo(session.uri = Uri.parse(location));
                                        if (redirect != null) {
                                            session.userInfo = redirect;
                                        }
                                    } catch (ParserException parseError) {
                                        error = parseError;
                                        break parseBlock;
                                    }
                                    try {
                                        // Reconnects to the new URI through a new message channel
                                        // owned by this session.
                                        session.connection.close();
                                        (session.connection = new RtspMessageChannel(new Owner(session))).open(session.openSocket(session.uri));
                                        // The old session id and pending requests belong to the
                                        // closed connection, so they are cleared before a fresh
                                        // method 4 request goes out.
                                        session.sessionId = null;
                                        pendingRequests.clear();
                                        Uri q = session.uri;
                                        options.send(options.buildRequest(4, null, CompactMap.EMPTY, q));
                                        return;
                                    } catch (IOException ioError) {
                                        try {
                                            if (false) {
                                                throw (ParserException) null;
                                            }
                                            // A failed connection is logged with the redirect
                                            // location instead of being dispatched as a response
                                            // error.
                                            logger.onError("Failed to connect to redirected URI: ".concat(location), ioError);
                                            return;
                                        } catch (ParserException parseError) {
                                            error = parseError;
                                        }
                                    }
                                } catch (IllegalArgumentException argumentError) {
                                    // Argument errors raised while handling the reply are reported
                                    // the same way as parse errors.
                                    error = argumentError;
                                }
                            }
                            // Parse and argument errors both reach the session as an
                            // UnexpectedResponse.
                            session.dispatchError(new UnexpectedResponse(error));
                        }
                    } else {
                        // Request from the server: answer with 405 Method Not Allowed
                        ErrorType response = null;
                        // The request line is matched and its method and URI parsed, so a
                        // malformed request line throws before any reply is built.
                        Matcher matcher = Patterns.REQUEST_LINE.matcher((CharSequence) lines.get(0));
                        Preconditions.checkArgument(matcher.matches());
                        String methodText = matcher.group(1);
                        methodText.getClass();
                        Patterns.parseMethod(methodText);
                        String uriText = matcher.group(2);
                        uriText.getClass();
                        Uri.parse(uriText);
                        int indexOf = lines.indexOf("");
                        Preconditions.checkArgument(indexOf > 0);
                        List list = lines.subList(1, indexOf);
                        RecyclerViewHelper headerBuilder = new RecyclerViewHelper(4);
                        headerBuilder.putHeaderLines(list);
                        HeaderMap headers = new HeaderMap(headerBuilder);
                        String header = Patterns.LINE_SEPARATOR;
                        new RtspRequestFormatter(header).join(lines.subList(indexOf + 1, lines.size()));
                        String cseq = headers.get("CSeq");
                        cseq.getClass();
                        int cseqNumber = Integer.parseInt(cseq);
                        SessionRtsp sessionRtsp;
                        // The reply carries the session id and echoes the CSeq of the server's
                        // request.
                        RecyclerViewHelper replyHeaders = new RecyclerViewHelper((sessionRtsp = (SessionRtsp) options.extra).sessionId, cseqNumber);
                        InterpreterOptions reply = new InterpreterOptions(405, "", new HeaderMap(replyHeaders));
                        HeaderMap responseHeaders = (HeaderMap) reply.value;
                        int responseCode = reply.number;
                        // A reply without CSeq would be rejected here before it is formatted.
                        Preconditions.checkArgument(responseHeaders.get("CSeq") != null);
                        PlaylistBuilder responseBuilder = new PlaylistBuilder(4);
                        l2: {
                            String reason;
                            // Maps the status code to its reason phrase. The reply built above has
                            // code 405, so the phrase is "Method Not Allowed".
                            if (responseCode != 200) {
                                if (responseCode != 461) {
                                    if (responseCode != 500) {
                                        if (responseCode != 505) {
                                            if (responseCode != 301) {
                                                if (responseCode != 302) {
                                                    if (responseCode != 400) {
                                                        if (responseCode != 401) {
                                                            if (responseCode != 404) {
                                                                if (responseCode != 405) {
                                                                    switch (responseCode) {
                                                                        case 454:
                                                                            reason = "Session Not Found";
                                                                            break;
                                                                        case 455:
                                                                            reason = "Method Not Valid In This State";
                                                                            break;
                                                                        case 456:
                                                                            reason = "Header Field Not Valid";
                                                                            break;
                                                                        case 457:
                                                                            reason = "Invalid Range";
                                                                            break;
                                                                        default:
                                                                            Logger2.unexpected();
                                                                            break l2;
                                                                    }
                                                                } else {
                                                                    reason = "Method Not Allowed";
                                                                }
                                                            } else {
                                                                reason = "Not Found";
                                                            }
                                                        } else {
                                                            reason = "Unauthorized";
                                                        }
                                                    } else {
                                                        reason = "Bad Request";
                                                    }
                                                } else {
                                                    reason = "Move Temporarily";
                                                }
                                            } else {
                                                reason = "Move Permanently";
                                            }
                                        } else {
                                            reason = "RTSP Version Not Supported";
                                        }
                                    } else {
                                        reason = "Internal Server Error";
                                    }
                                } else {
                                    reason = "Unsupported Transport";
                                }
                            } else {
                                reason = "OK";
                            }
                            String description = LongArrays.DESCRIPTION;
                            Locale locale = Locale.US;
                            // The status line reads, for example, "RTSP/1.0 405 Method Not
                            // Allowed".
                            responseBuilder.add("RTSP/1.0 " + responseCode + " " + reason);
                            HeaderMultimap headerValues = responseHeaders.values;
                            Iterator iterator = headerValues.map.keySet().iterator();
                            while (iterator.hasNext()) {
                                String name = (String) iterator.next();
                                ArrayHelper values = headerValues.get(name);
                                // A header with several values is written as several lines, one
                                // per value, as "Name: value".
                                for (int j = 0; j < values.size(); j++) {
                                    Object[] fields = {name, values.get(j)};
                                    responseBuilder.add(String.format(Locale.US, "%s: %s", fields));
                                }
                            }
                            // The empty line ends the headers, and the reply body follows it.
                            responseBuilder.add("");
                            responseBuilder.add((String) reply.extra);
                            response = responseBuilder.build();
                        }
                        sessionRtsp.connection.send(new RtspMessageLines(response));
                        int cseqSent = options.number;
                        cseqNumber++;
                        // Raises the outgoing CSeq counter to at least the server's CSeq plus one.
                        // Example: counter 3 and server CSeq 7 give 8.
                        options.number = Math.max(cseqSent, cseqNumber);
                    }
                    return;
                }
            case 11:
                {
                    DeviceScanner scanner = (DeviceScanner) this.target;
                    String host = (String) this.argument;
                    // A scanner that has been stopped ignores late probe requests.
                    if (!scanner.stopped) {
                        // The probe uses base URLs built from the device's current local
                        // addresses, read at the time of the probe.
                        scanner.submitProbe(host, null, null, DeviceScanner.toBaseUrls(DeviceScanner.getLocalAddresses()));
                    }
                    return;
                }
            case 12:
                recordSearchKeyword();
                return;
            case 13:
                PrivateCalls.onUnsubscribe((SendingUnsubscribe) this.target, (StreamResponseMessage) this.argument);
                return;
            case 14:
                bindSummaryText();
                return;
            case 15:
                {
                    SettingFragment fragment = (SettingFragment) this.target;
                    Config config = (Config) this.argument;
                    // The refresh is deferred until the fragment is attached, and then it runs as
                    // ConfigRefresher of kind 10 with the received config.
                    BaseDecoder.runWhenAttached(fragment, new ConfigRefresher(fragment, config, 10));
                    return;
                }
            case 16:
                onProxyTestResult();
                return;
            case 17:
                applyConfigChange();
                return;
            case 18:
                notifySubscribers();
                return;
            case 19:
                importLocalSource();
                return;
            case 20:
                onSurfaceAvailable();
                return;
            case 21:
                updateTrackUris();
                return;
            case 22:
                loadTmdbCast();
                return;
            case 23:
                applyTmdbItems();
                return;
            case 24:
                runAndRelease();
                return;
            case 25:
                showKeyboard();
                return;
            case 26:
                openSearchInput();
                return;
            case 27:
                onLutImported();
                return;
            case 28:
                showTrackSelector();
                return;
            default:
                {
                    VideoActivity activity = (VideoActivity) this.target;
                    Vod vod = (Vod) this.argument;
                    List videoList = VideoActivity.videoList;
                    // A null vod or an empty id is ignored without any status message.
                    if (vod != null && !TextUtils.isEmpty(vod.getId())) {
                        // Each add gets a new request id from the activity's counter, and that id
                        // is passed to the worker task.
                        int index = ++activity.playlistRequestId;
                        activity.showStatus(activity.getString(R.string.player_audio_playlist_adding, vod.getName()));
                        // The playlist is added on a TaskExecutor thread after the status text is
                        // shown.
                        TaskExecutor.execute(new PlaylistAdder(activity, vod, index));
                    }
                    return;
                }
        }
    }
}
