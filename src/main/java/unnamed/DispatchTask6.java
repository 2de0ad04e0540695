/*
 * Runnable that stores a target, an int token and a payload, and whose run switches on opcode to
 * do one of many unrelated deferred actions, casting target and payload to the types that branch
 * expects. Many branches compare the token with a counter or field on the target and return
 * silently when they differ, so results of a superseded request are dropped. Some branches do
 * blocking work on the current thread and then hand results over with App.post. For example,
 * opcode 14 searches and posts a new DispatchTask6 with opcode 15 carrying the same token.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.danmaku.DanmakuView;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Result;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.service.PlaybackService;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;
import com.github.catvod.crawler.SpiderDebug;
import com.lanmo.android.lab.R;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

// Runs one of several posted actions, chosen by opcode.
public final class DispatchTask6 implements Runnable {
    /**
     * Values 0 to 17 select a case, and any other value falls to the default branch, which casts
     * target to WebReaderActivity.
     */
    public final int opcode;
    public final Object target;
    /**
     * Used as a generation or request number in most branches, and as a plain value (level,
     * command code, flag) in others.
     */
    public final int token;
    public final Object payload;

    /**
     * Both constructors fill the same fields and differ only in argument order, so callers can
     * pass (target, token, payload) or (target, payload, token).
     */
    public DispatchTask6(Object target, int token, Object payload, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.token = token;
        this.payload = payload;
    }

    public DispatchTask6(Object target, Object payload, int token, int opcode) {
        this.opcode = opcode;
        this.target = target;
        this.payload = payload;
        this.token = token;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                ConfigLoader cLoader = (ConfigLoader) this.target;
                int cToken = this.token;
                ResultCallback3 cCb = (ResultCallback3) this.payload;
                // Captured before the load so the later equals check can tell whether the loader's
                // config was replaced meanwhile.
                Config config = cLoader.config;
                try {
                    ConfigManager.instance.prepare();
                    String cfgType = cLoader.getType();
                    // Requests already pending for this config type are cancelled before the new
                    // config is applied.
                    ConfigRepository.cancel(ConfigRepository.client(), cfgType);
                    cLoader.applyConfig(config);
                    // A counter that moved past cToken means a newer load started; this returns
                    // without callbacks, and the finally block then leaves state alone for the
                    // newer load.
                    if (cLoader.requestCounter.get() != cToken) return;
                    // update runs only when the loader still holds a config equal to the one
                    // captured at the start.
                    if (config.equals(cLoader.config)) {
                        config.update();
                    }
                    cLoader.onLoaded();
                    App.post(new DelayedRunnable(config, 12));
                    App.post(new CallbackRunnable(cCb, 1));
                }
                catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // Treated as cancellation: a "Canceled" message, an interrupt, or an
                    // interrupted I/O error thrown directly or as the cause.
                    boolean cancelled =
                            "Canceled".equals(throwable.getMessage()) ||
                            throwable instanceof InterruptedException ||
                            throwable instanceof InterruptedIOException ||
                            throwable.getCause() instanceof InterruptedIOException;
                    // A cancelled load is not reported.
                    if (cancelled) return;
                    if (cLoader.requestCounter.get() == cToken) {
                        // With an empty config URL the callback gets code 2 instead of the
                        // throwable.
                        if (TextUtils.isEmpty(config.getUrl())) {
                            App.post(new CallbackRunnable(cCb, 2));
                        } else {
                            App.post(new DispatchTask3(cCb, throwable, 16));
                        }
                    }
                }
                finally {
                    // Runs on every exit path, including the early and cancelled returns, but
                    // clears only when this request is still the latest.
                    if (cLoader.requestCounter.get() == cToken) {
                        cLoader.clear();
                    }
                }
                return;
            case 1:
                DanmakuView dView = (DanmakuView) this.target;
                ArrayList dItems = (ArrayList) this.payload;
                int dGeneration = this.token;
                // The whole batch is ignored when the view's r counter no longer equals the token
                // this task was created with.
                if (dView.r.get() == dGeneration) {
                    for (int dI = 0; dI < dItems.size(); ++dI) {
                        DanmakuItem dmItem = (DanmakuItem) dItems.get(dI);
                        // Null items and items with empty text are skipped and change no counter.
                        if (dmItem == null || dmItem.text.isEmpty()) continue;
                        // Keep at most 144 queued items, dropping the oldest.
                        if (dView.l.size() >= 144) {
                            dView.l.removeFirst();
                            // T grows once per dropped item and R once per added item, while W
                            // keeps the largest queue size seen. Example: with 144 queued and 3
                            // new items, 3 are dropped, T and R each rise by 3, and the size stays
                            // 144.
                            dView.T++;
                        }
                        dView.l.addLast(dmItem);
                        dmItem.shown = true;
                        dView.R++;
                        dView.W = Math.max(dView.W, dView.l.size());
                    }
                    // A redraw is requested only when v.a is true, v.b is false and the queue
                    // holds something.
                    if (dView.v.a && !dView.v.b && !dView.l.isEmpty()) {
                        dView.postInvalidateOnAnimation();
                    }
                }
                return;
            case 2:
                ValueHolder vHolder = (ValueHolder) this.target;
                int vValue = this.token;
                Object vOldValue = this.payload;
                ((ValueListener) vHolder.listener).onValueChanged(vValue, vOldValue);
                return;
            case 3:
                RangeHolder rHolder = (RangeHolder) this.target;
                RangeVisitor rVisitor = (RangeVisitor) this.payload;
                int rValue = this.token;
                // The holder's start and end bounds are visited together with the token.
                rVisitor.visit(rHolder.start, rHolder.end, rValue);
                return;
            case 4:
                LoadTask lTask = (LoadTask) this.target;
                int lToken = this.token;
                String lUrl = (String) this.payload;
                JsonSink lOut = lTask.sink;
                Activity hActivity = lTask.activity;
                // The timeout is ignored when a newer load replaced expectedToken, the task is not
                // ready, or the activity is finishing or destroyed.
                if (lToken != lTask.expectedToken) return;
                if (!lTask.isReady()) return;
                if (hActivity.isFinishing()) return;
                if (hActivity.isDestroyed()) return;
                SpiderDebug.log("webhome-webview", "load timeout url=%s current=%s title=%s recoveries=%s", lUrl, lTask.webView.getUrl(), lTask.webView.getTitle(), lTask.recoveries);
                // The post-increment allows one retry. On the first timeout it reads 0 and the
                // retry proceeds (recoveries becomes 1), and the next timeout reads 1 and reports
                // empty. An empty fallbackUrl reports empty at once without touching the counter.
                if (TextUtils.isEmpty(lTask.fallbackUrl) || lTask.recoveries++ > 0) {
                    lOut.onEmpty();
                    return;
                }
                // The retry goes to primaryUrl unless it is empty or isInvalid rejects it, in
                // which case fallbackUrl is used.
                String hFallback = TextUtils.isEmpty(lTask.primaryUrl) || LoadTask.isInvalid(lTask.primaryUrl) ? lTask.fallbackUrl : lTask.primaryUrl;
                // State is reset and the sink's chrome restored before the retry load starts.
                lTask.reset();
                lOut.onChromeReset();
                lTask.load(LoadTask.buildRequest(hFallback, true));
                return;
            case 5:
                PageModel pModel = (PageModel) this.target;
                int pToken = this.token;
                ParseResult2 pResult = (ParseResult2) this.payload;
                // Cleared before the token checks, so even a stale or failed result ends the
                // loading state.
                pModel.loading = false;
                // The result is applied only for the current token, an active model with no page
                // yet, and a successful result.
                if (pToken != pModel.pageToken) return;
                if (!pModel.active) return;
                if (pModel.page != null) return;
                if (!pResult.success) return;
                // The result's error field becomes the event that seeds the new page state.
                pModel.event = pResult.error;
                pModel.page = new PageState(pModel.event, PageModel.defaultState());
                pModel.pending = null;
                pModel.deadline = PageModel.timeoutAt(0L);
                pModel.start();
                return;
            case 6:
                CopyOnWriteArraySet eListeners = (CopyOnWriteArraySet) this.target;
                int eChanged = this.token;
                CodecSelector eSetter = (CodecSelector) this.payload;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // while callbacks run do not disturb this loop.
                for (ListenerHolder eEntry : (CopyOnWriteArraySet<ListenerHolder>) eListeners) {
                    if (eEntry.released) continue;
                    // -1 means no event flag; the entry is still marked pending and invoked.
                    if (eChanged != -1) {
                        eEntry.events.setFlag(eChanged);
                    }
                    eEntry.hasPending = true;
                    eSetter.invoke(eEntry.listener);
                }
                return;
            case 7:
                LoginStateDialog lsDialog = (LoginStateDialog) this.target;
                int lsGeneration = this.token;
                BaseActivity lsActivity = (BaseActivity) this.payload;
                // Storage is read on the current thread, and only the assembled data is posted
                // back.
                ArrayList<String> lsLoggedIn = FileStorage.readLoggedIn();
                ArrayList<String> lsPending = FileStorage.readPending();
                List<AccountInfo> lsAccounts = FileStorage.readAccounts();
                ArrayList<LoginStateEntry> lsLoggedInItems = new ArrayList<LoginStateEntry>();
                for (String lsEntry : lsLoggedIn) {
                    // Each of the three sections keeps at most four entries, while the matching
                    // count records the full list size.
                    if (lsLoggedInItems.size() >= 4) break;
                    lsLoggedInItems.add(new LoginStateEntry(lsEntry, DisplayUtil.getString(R.string.login_state_state_selected), FileStorage.readStatus(lsEntry)));
                }
                int lsLoggedInCount = lsLoggedIn.size();
                // Accounts are keyed by normalized id, so a later account with the same normalized
                // id replaces the earlier one.
                LinkedHashMap<String, AccountInfo> lsAccMap = new LinkedHashMap<String, AccountInfo>();
                for (AccountInfo lsAcc : lsAccounts) {
                    lsAccMap.put(FileStorage.normalize(lsAcc.id()), lsAcc);
                }
                ArrayList<LoginStateEntry> lsPendItems = new ArrayList<LoginStateEntry>();
                for (String lsEntry : lsPending) {
                    if (lsPendItems.size() >= 4) break;
                    String lsId = FileStorage.normalize(lsEntry);
                    AccountInfo lsInfo = lsAccMap.get(lsId);
                    // A pending id with no matching account gets the pending label and its stored
                    // status instead of account details.
                    if (lsInfo == null) {
                        lsPendItems.add(new LoginStateEntry(lsId, DisplayUtil.getString(R.string.login_state_state_pending), FileStorage.readStatus(lsId)));
                        continue;
                    }
                    lsPendItems.add(new LoginStateEntry(lsInfo.id(), lsInfo.label(), lsInfo.status()));
                }
                int lsPendCount = lsPending.size();
                ArrayList<LoginStateEntry> lsAccItems = new ArrayList<LoginStateEntry>();
                for (AccountInfo lsAcc : lsAccounts) {
                    if (lsAccItems.size() >= 4) break;
                    lsAccItems.add(new LoginStateEntry(lsAcc.id(), lsAcc.label(), lsAcc.status()));
                }
                int lsAccCount = lsAccounts.size();
                CompositeKey lsData = new CompositeKey(lsLoggedInItems, lsLoggedInCount, lsPendItems, lsPendCount, lsAccItems, lsAccCount);
                // The generation and activity travel with the data so the posted task can check
                // they are still current.
                App.post(new DeferredTask(lsDialog, lsGeneration, lsActivity, lsData, 1));
                return;
            case 8:
                SessionStub sStub = (SessionStub) this.target;
                Future sFuture = (Future2) this.payload;
                int sCommandCode = this.token;
                ErrorBundle sSessionResult;
                try {
                    // Blocks until the future completes. Cancellation becomes ErrorBundle(1), and
                    // an execution failure or interrupt becomes ErrorBundle(-1), so a result is
                    // always produced.
                    sSessionResult = (ErrorBundle) sFuture.get();
                    androidx.media3.common.util.Assertions.checkNotNull(sSessionResult, "SessionResult must not be null");
                }
                catch (CancellationException e) {
                    ViewFinder.logError("MCImplBase", "Session operation cancelled", e);
                    sSessionResult = new ErrorBundle(1);
                }
                catch (ExecutionException | InterruptedException e) {
                    ViewFinder.logError("MCImplBase", "Session operation failed", e);
                    sSessionResult = new ErrorBundle(-1);
                }
                ControllerCallback sListener = sStub.listener;
                // Without a listener the result is dropped after being computed.
                if (sListener == null) return;
                try {
                    // A RemoteException from the listener is only logged.
                    sListener.onResult(sStub.controllerId, sCommandCode, sSessionResult.toBundle());
                    return;
                }
                catch (RemoteException e) {
                    ViewFinder.logWarning("MCImplBase", "Error in sending");
                    return;
                }
            case 9:
                SessionHolder hHolder = (SessionHolder) this.target;
                Pair hPayload = (Pair) this.payload;
                int hSeq = this.token;
                // The pair's first element is cast to Integer and its second to SessionEvent, and
                // both are dispatched with the token as sequence number.
                hHolder.host.dispatcher.dispatch((Integer) hPayload.first, (SessionEvent) hPayload.second, hSeq);
                return;
            case 10:
                MemoryMonitor mMonitor = (MemoryMonitor) this.target;
                Session mSession = (Session) this.payload;
                int mLevel = this.token;
                MemoryTrigger mTrigger = MemoryTrigger.TRIM_MEMORY;
                // The token is the trim level, boxed so it can be recorded with the TRIM_MEMORY
                // trigger.
                Integer mArg = mLevel;
                try {
                    mMonitor.record(mSession, mTrigger, mArg);
                }
                catch (Throwable mThrowable) {
                    // A failure while recording is logged against the session and not rethrown.
                    MemoryMonitor.log(mSession, "sample", mThrowable);
                }
                return;
            case 11:
                PlaybackService pService = (PlaybackService) this.target;
                Item pItem = (Item) this.payload;
                int pCacheHit = this.token;
                try {
                    // The item is looked up again by id, and only an entry with data goes on.
                    Item pUpdated = SpiderCache.lookup(pItem.id);
                    if (pUpdated != null && pUpdated.data != null) {
                        String pKey = pUpdated.id;
                        // The cached Result is removed even when ENABLED is false, so it can be
                        // taken at most once.
                        Result pCached = (Result) SpiderCache.cache.remove(pKey);
                        if (pCached != null && PlaybackService.ENABLED) {
                            App.post(new SendRunnable(12, pService, pUpdated, pCached));
                        }
                    }
                    return;
                }
                catch (Exception pException) {
                    // Any exception from the lookup or cache ends the task silently.
                    return;
                }
            case 12:
                CollectViewModel cModel = (CollectViewModel) this.target;
                int cScanVersion = this.token;
                Result cResult = (Result) this.payload;
                // The result is discarded once latestToken has moved past this scan version.
                if (cModel.latestToken.get() != cScanVersion) return;
                cModel.dataSource.apply(cResult);
                return;
            case 13:
                VideoActivity vActivity = (VideoActivity) this.target;
                PerformanceRating vRating = (PerformanceRating) this.payload;
                int vGeneration = this.token;
                vActivity.showRating(vRating, vGeneration);
                return;
            case 14:
                VideoActivity sActivity = (VideoActivity) this.target;
                String sKeyword = (String) this.payload;
                int sGeneration = this.token;
                try {
                    // The search runs on the current thread, and entries matched by NodeFilter(8)
                    // are removed before posting.
                    List<Vod> sFiltered = PlaybackUtils.search(sActivity.getSite(), sKeyword, false, "1").getList();
                    sFiltered.removeIf(new NodeFilter(8));
                    // Success posts opcode 15 and failure posts an ErrorTask, both with the same
                    // generation so stale results can be rejected.
                    App.post(new DispatchTask6(sActivity, sGeneration, sFiltered, 15));
                    return;
                }
                catch (Exception sException) {
                    App.post(new ErrorTask(sActivity, sGeneration, sException, 0));
                    return;
                }
            case 15:
                VideoActivity rActivity = (VideoActivity) this.target;
                int rGeneration = this.token;
                List<Vod> rResults = (List<Vod>) this.payload;
                // Results from an older request, or arriving with no container, are dropped.
                if (rGeneration != rActivity.playlistToken) return;
                if (rActivity.playlistContainer == null) return;
                // The old rows are removed first, so an empty result leaves only the no-results
                // status.
                rActivity.playlistContainer.removeAllViews();
                if (rResults.isEmpty()) {
                    rActivity.setStatus(rActivity.getString(R.string.player_audio_playlist_no_results));
                    return;
                }
                rActivity.setStatus(rActivity.getString(R.string.player_audio_playlist_result_count, rResults.size()));
                for (int rI = 0; rI < rResults.size(); ++rI) {
                    String rName;
                    Vod rVod = rResults.get(rI);
                    // A null entry still gets a row, with empty name, remarks and site name.
                    if (rVod == null) {
                        rName = "";
                    } else {
                        rName = rVod.getName();
                    }
                    String rRemarks;
                    if (rVod == null) {
                        rRemarks = "";
                    } else {
                        rRemarks = rVod.getRemarks();
                    }
                    String rSiteName;
                    if (rVod == null) {
                        rSiteName = "";
                    } else {
                        rSiteName = rVod.getSiteName();
                    }
                    String rSuffix = rSiteName;
                    // Empty remarks are replaced by the site name; when both are present they are
                    // joined with " · ". The name gets the combined text on a new line only when
                    // that text is non-empty.
                    if (TextUtils.isEmpty(rRemarks)) {
                        rRemarks = rSuffix;
                    } else if (!TextUtils.isEmpty(rSuffix)) {
                        rRemarks = HashUtils.join(rRemarks, " \u00b7 ", rSuffix);
                    }
                    if (!TextUtils.isEmpty(rRemarks)) {
                        rName = HashUtils.join(rName, "\n", rRemarks);
                    }
                    TextView rItemView = rActivity.createItemView(new DeferredAction2(rActivity, rVod, 29), rName);
                    // Only the first row gets spacing 4, and every row is created with 50.
                    int rSpacing = rI == 0 ? 4 : 0;
                    rActivity.playlistContainer.addView(rItemView, VideoActivity.createLayoutParams(rSpacing, 50));
                }
                return;
            case 16:
                VideoActivity vActivity16 = (VideoActivity) this.target;
                int vDismissGen = this.token;
                InputDialog vDialog = (InputDialog) this.payload;
                // The token is advanced only if it still equals this generation, so a late
                // dismissal cannot bump a newer one; the dialog is dismissed either way.
                if (vDismissGen == vActivity16.dismissToken) {
                    vActivity16.dismissToken = vDismissGen + 1;
                }
                vDialog.dismiss();
                return;
            case 17:
                VideoActivity videoActivity = (VideoActivity) this.target;
                AlertDialog appAlertDialog = (AlertDialog) this.payload;
                int gen17 = this.token;
                appAlertDialog.dismiss();
                // The activity is notified only after the dialog is dismissed, with the generation
                // this task carried.
                videoActivity.onDialogDismissed(gen17);
                return;
            default:
                WebReaderActivity wActivity = (WebReaderActivity) this.target;
                int wToken = this.token;
                Throwable wError = (Throwable) this.payload;
                // A stale token or a finishing or destroyed activity drops the error.
                if (wToken != wActivity.loadToken) return;
                if (wActivity.isFinishing()) return;
                if (wActivity.isDestroyed()) return;
                // A fixed fallback message replaces an empty or null error message.
                String wMsg = TextUtils.isEmpty(wError.getMessage()) ? "\u9605\u8bfb\u5185\u5bb9\u52a0\u8f7d\u5931\u8d25" : wError.getMessage();
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(wActivity, wMsg, 0).show();
                // The message is escaped before it is embedded, and the page has kind 1, no
                // chapters and loading set to false.
                String wJson = "{\"kind\":1,\"title\":\"\u52a0\u8f7d\u5931\u8d25\",\"content\":\"" + WebReaderActivity.escapeJson(wMsg) + "\",\"chapters\":[],\"loading\":false}";
                // Show the error page now, or keep it until the reader is ready.
                if (wActivity.ready) {
                    wActivity.showContent(wJson);
                    return;
                }
                wActivity.pendingText = wJson;
        }
    }
}
