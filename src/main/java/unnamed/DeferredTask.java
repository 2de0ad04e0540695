/*
 * Runs one deferred job chosen by kind, with target, payload, extra and arg carrying that job's
 * inputs, which each branch casts to the types it expects. Several branches compare arg with a
 * counter on their target (searchToken, refreshCount, generation, prepareToken) and do nothing
 * when it has moved on, so a task posted before a newer request is dropped. Some branches do slow
 * work, such as fetching details or parsing a URL, and hand results back through App.post as
 * further runnables. The overloaded constructors differ only in where arg appears among the
 * parameters.
 */
package unnamed;

import android.os.IBinder;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeferredTask implements Runnable {
    /**
     * Selects the branch: 0 parses a page player URL, 1 rebuilds the login state dialog, 2 and 3
     * deliver a future's result, 4 delivers a load, 5 sends an error, 6 runs a controller call, 7
     * prepares playback, and any other value runs the video search loop.
     */
    public final int kind;
    public final Object target;
    public final int arg;
    public final Object payload;
    public final Object extra;

    /**
     * Fixes kind to 7; note the request goes into target and the player into payload, which is the
     * layout the prepare branch reads.
     */
    public DeferredTask(PlayerController player, int token, PrepareRequest request, ExoRenderer renderer) {
        this.kind = 7;
        this.payload = player;
        this.arg = token;
        this.target = request;
        this.extra = renderer;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg = this.arg;
        Object extra = this.extra;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            default:
                // Search loop: fetches details for each key in turn while the activity's
                // searchToken still equals arg.
                VideoActivity videoActivity = (VideoActivity) target;
                ArrayList keys = (ArrayList) payload;
                String query = (String) extra;
                Iterator iterator = keys.iterator();
                int count = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        // The completion task is posted only when every key was processed without
                        // the token changing.
                        App.post(new VideoActionTask(videoActivity, arg, 2));
                        return;
                    }
                    String key = (String) iterator.next();
                    // A changed token breaks out and returns without posting the completion task,
                    // abandoning this search.
                    if (arg != videoActivity.searchToken) {
                        break;
                    }
                    // Empty keys and the key the activity already shows are skipped.
                    if (!TextUtils.isEmpty(key) && !TextUtils.equals(key, videoActivity.getKey())) {
                        try {
                            // A key whose fetch throws is skipped without being counted.
                            Vod vod = PlaybackUtils.getDetail(query, key).getVod();
                            count++;
                            // The flag is true on every tenth successful fetch, for example the
                            // 10th and the 20th.
                            App.post(new DispatchRunnable(videoActivity, arg, vod, count % 10 == 0, 2));
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            case 1:
                LoginStateDialog loginStateDialog = (LoginStateDialog) target;
                BaseActivity baseActivity = (BaseActivity) payload;
                CompositeKey compositeKey = (CompositeKey) extra;
                // The dialog is updated only while its binding exists, it is still attached, and
                // arg matches refreshCount, so an older refresh cannot overwrite a newer one.
                if (loginStateDialog.binding != null && arg == loginStateDialog.refreshCount && loginStateDialog.isAdded()) {
                    ((MaterialTextView) loginStateDialog.binding.message).setText(baseActivity.getString(loginStateDialog.loggedIn ? R.string.login_state_learning_message : R.string.login_state_message, Integer.valueOf(compositeKey.firstCount)));
                    ((MaterialButton) loginStateDialog.binding.manage).setVisibility((compositeKey.secondCount != 0 || compositeKey.thirdCount != 0) ? 0 : 8);
                    ((LinearLayoutCompat) loginStateDialog.binding.quickContent).removeAllViews();
                    // The quick content is emptied and refilled with one new vertical container
                    // holding up to three sections.
                    LinearLayoutCompat container = (LinearLayoutCompat) loginStateDialog.binding.quickContent;
                    LinearLayoutCompat sections = new LinearLayoutCompat(baseActivity);
                    sections.setOrientation(1);
                    sections.setPadding(0, 0, 0, DisplayUtil.dpToPx(2));
                    LoginStateDialog.addStateSection(baseActivity, sections, R.string.login_state_learned_title, compositeKey.firstList, compositeKey.firstCount, -1379329, -15249754);
                    LoginStateDialog.addStateSection(baseActivity, sections, R.string.login_state_pending_title, compositeKey.secondList, compositeKey.secondCount, -2843, -6661376);
                    LoginStateDialog.addStateSection(baseActivity, sections, R.string.login_state_findings_title, compositeKey.thirdList, compositeKey.thirdCount, -1378322, -15502541);
                    // If none of the three section calls added a view, a centred placeholder
                    // message is shown instead.
                    if (sections.getChildCount() == 0) {
                        TextView textView = new TextView(baseActivity);
                        textView.setText(R.string.login_state_empty);
                        textView.setTextColor(-1728053248);
                        textView.setTextSize(13.0f);
                        textView.setGravity(17);
                        textView.setPadding(0, DisplayUtil.dpToPx(28), 0, DisplayUtil.dpToPx(28));
                        sections.addView(textView, new LinearLayoutCompat.LayoutParams(-1, -2));
                    }
                    container.addView(sections, new LinearLayoutCompat.LayoutParams(-1, -2));
                    ViewGroup.LayoutParams layoutParams = ((NestedScrollView) loginStateDialog.binding.contentScroll).getLayoutParams();
                    // Clamps the scroll height to 34% of the screen between dpToPx(190) and
                    // dpToPx(300); for example, at a scale where those give 190 and 300 px, a 1000
                    // px screen gives 340, clamped to 300.
                    layoutParams.height = Math.max(DisplayUtil.dpToPx(190), Math.min(DisplayUtil.dpToPx(300), (int) (DisplayUtil.getScreenHeight(baseActivity) * 0.34f)));
                    ((NestedScrollView) loginStateDialog.binding.contentScroll).setLayoutParams(layoutParams);
                }
                return;
            case 2:
                SessionController sessionController = (SessionController) target;
                ImmediateSuccessFuture immediateSuccessFuture = (ImmediateSuccessFuture) payload;
                Callback6 resultRecord = (Callback6) extra;
                sessionController.getClass();
                // Cases 2 and 3 are the same steps on a different future type; a null result means
                // nothing is dispatched or checked.
                ErrorBundle result = (ErrorBundle) SessionController.getFutureResult(immediateSuccessFuture);
                if (result != null) {
                    sessionController.dispatchResult(resultRecord, result);
                    SessionController.checkResult(arg, result);
                    return;
                }
                return;
            case 3:
                SessionController futureController = (SessionController) target;
                PendingFuture pendingFuture = (PendingFuture) payload;
                Callback6 futureRecord = (Callback6) extra;
                futureController.getClass();
                ErrorBundle futureResult = (ErrorBundle) SessionController.getFutureResult(pendingFuture);
                if (futureResult != null) {
                    futureController.dispatchResult(futureRecord, futureResult);
                    SessionController.checkResult(arg, futureResult);
                    return;
                }
                return;
            case 4:
                LoadTracker tracker = (LoadTracker) target;
                LoadRequest loadRequest = (LoadRequest) payload;
                PathTrie trie = (PathTrie) extra;
                // A load is delivered only if the tracker's generation still equals arg, so a
                // superseded load is ignored.
                if (arg == tracker.generation) {
                    tracker.deliver(loadRequest, trie, tracker.snapshot(false));
                    return;
                }
                return;
            case 5:
                CommandFactory commandFactory = (CommandFactory) target;
                IBinder binder = (IBinder) payload;
                ErrorBundle error = (ErrorBundle) extra;
                DataPresenter presenter = commandFactory.presenter;
                presenter.verifyState();
                // The binder is mapped to a controller record, then to its entry and callback; a
                // miss at any step means the error is silently dropped.
                Callback6 errorRecord = presenter.findController(binder);
                ControllerEntry entry = errorRecord != null ? (ControllerEntry) ((java.util.Map) presenter.controllers).get(errorRecord) : null;
                ControllerCallback callback = entry != null ? entry.callback : null;
                if (callback != null) {
                    callback.sendError(arg, error);
                    return;
                }
                return;
            case 6:
                CommandFactory taskFactory = (CommandFactory) target;
                IBinder taskBinder = (IBinder) payload;
                ControllerCall task = (ControllerCall) extra;
                // The call runs only if the binder still maps to a controller record.
                Callback6 taskRecord = taskFactory.presenter.findController(taskBinder);
                if (taskRecord != null) {
                    task.run((PlaybackController2) taskFactory.playerRef.get(), taskRecord, arg);
                    return;
                }
                return;
            case 7:
                PlayerController player = (PlayerController) payload;
                PrepareRequest request = (PrepareRequest) target;
                ExoRenderer audioTrack = (ExoRenderer) extra;
                PlaybackLog log = player.log;
                // Prepare branch: runs only while the request's token is current and the request
                // still matches the player's media item and renderer and a player exists; any
                // other case just clears preparing.
                if (arg == player.prepareToken) {
                    final boolean playWhenReady = request.playWhenReady;
                    final long position = request.position;
                    if (player.mediaItem == request.source && player.renderer == audioTrack && player.player != null) {
                        // Without a ready surface the request is stored as pendingRequest and
                        // preparation stops here, to be retried later.
                        if (!player.isSurfaceReady()) {
                            player.pendingRequest = request;
                            player.preparing = false;
                            PlaybackLog.write("exo-decoder-resource", log.tag(), "action=defer-before-prepare");
                            return;
                        }
                        // The finally block clears preparing even when a prepare step throws.
                        try {
                            player.applyMediaType(request.source.type);
                            player.resetPlayer();
                            Renderer2 mediaRenderer = player.renderer;
                            MediaItemHolder holder = request.source;
                            holder.ensureReady();
                            mediaRenderer.prepare(holder, position, playWhenReady);
                            player.setSpeed(request.speed);
                            player.setRepeatMode(request.repeatMode);
                            long startMs = request.startMs;
                            // Start and end positions are applied only when the player reports the
                            // matching command as available.
                            if (player.player.isCommandAvailable(37)) {
                                player.player.setStartMs(startMs);
                            }
                            long endMs = request.endMs;
                            if (player.player.isCommandAvailable(39)) {
                                player.player.setEndMs(endMs);
                            }
                            // The position task is scheduled to run after 15000 ms.
                            App.postDelayed(player.positionTask, 15000L);
                            player.listener.onPrepare();
                            Object[] args = {Long.valueOf(position), Boolean.valueOf(playWhenReady)};
                            PlaybackLog.write("exo-decoder-resource", log.tag(), "action=prepare position=%d play=%s", args);
                        } finally {
                            player.preparing = false;
                        }
                        return;
                    }
                }
                player.preparing = false;
                return;
            case 0:
                break;
        }
        // Page parse branch (kind 0): builds a result for the page model from the player's URL and
        // track info.
        PageModel pageModel = (PageModel) target;
        PlayerController pagePlayer = (PlayerController) payload;
        List items = (List) extra;
        pageModel.getClass();
        ParseResult2 parseResult;
        // A null or empty player gives a failure result without attempting a parse.
        if (pagePlayer == null || pagePlayer.isEmpty()) {
            parseResult = ParseResult2.failure("empty player");
        } else {
            try {
                String url = pagePlayer.getUrl();
                String info = BaseFontStyle.buildInfo(UriUtils.getTrackKey(pagePlayer), UriUtils.getAliases(pagePlayer), items, pagePlayer.player.getDuration());
                parseResult = UriUtils.toResult(UriUtils.parseUrl(url), info);
            } catch (Exception e) {
                // Any exception during parsing becomes a failure carrying its message.
                parseResult = ParseResult2.failure(e.getMessage());
            }
        }
        // The result is posted back with arg so the page model can match it to its request.
        App.post(new DispatchTask6(pageModel, arg, parseResult, 5));
    }

    /**
     * Same fields, with arg second; kind is passed explicitly.
     */
    public DeferredTask(Object target, int arg, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
        this.extra = extra;
    }

    public DeferredTask(Object target, Object payload, int arg, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
        this.extra = extra;
    }

    public DeferredTask(Object target, Object payload, Object extra, int arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.arg = arg;
    }
}
