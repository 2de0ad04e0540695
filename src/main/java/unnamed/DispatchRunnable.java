/*
 * Delivers an asynchronous result to a screen or list, with kind picking the handler: APK push
 * replies for an error dialog, search suggestions, a video detail, a GL executor latch or list
 * diff, and web reader text. Most handlers compare token with the receiver's requestId and drop
 * results of superseded requests. The constructors all fill the same five final fields. Kind 3,
 * set by the web reader constructor, and any other unmatched kind reach the web reader branch.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.bean.Vod;
import com.tornerix.android.tv.bean.Word;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

// Runs one of several result callbacks, selected by kind.
public final class DispatchRunnable implements Runnable, ThrowingRunnable {

    public final int kind;
    public final Object target;

    public final boolean flag;
    public final int token;
    public final Object payload;
    @Override
    public final void run() {
        List suggestions;
        switch (kind) {
            case 0:
                ResultHolder holder = (ResultHolder)target;
                String text = (String)payload;
                ErrorView errorView = (ErrorView)holder.owner;
                // A null binding means the dialog's views are gone, so the reply is dropped. With
                // flag set, only the exact text "APK URL accepted" counts as success; any other
                // text re-enables the action button and shows the unsupported message.
                if (errorView.binding != null) {
                    if (flag && "APK URL accepted".equals(text)) {
                        PlaybackHelper.showToastResource(R.string.apk_push_url_sent);
                        errorView.closeDialog();
                    } else if (flag) {
                        ((MaterialButton)errorView.binding.actionButton).setEnabled(true);
                        PlaybackHelper.showToastResource(R.string.apk_push_url_unsupported);
                    } else {
                        // Without a message, the error shows text built from token with an "HTTP "
                        // prefix.
                        if (TextUtils.isEmpty(text)) {
                            text = TextUtil.withPrefix(token, "HTTP ");
                        }
                        errorView.showError(text);
                    }
                }
                break;

            case 1:
                HistorySyncCallback callback = (HistorySyncCallback)target;
                String text2 = (String)payload;
                SearchFragment fragment = (SearchFragment)callback.data;
                // Dropped when a newer search has replaced requestId or the keyword box is blank
                // after trimming.
                if (token == fragment.requestId && !((TextInputEditText)fragment.binding.keyword).getText().toString().trim().isEmpty()) {
                    // flag selects the source: true parses the smart-box JSON into smartBoxWords,
                    // and false replaces suggestions. Each call refreshes only one list, but the
                    // adapter gets both merged.
                    if (flag) {
                        ArrayList words = new ArrayList();
                        // A missing key or a wrong JSON type throws and ends parsing. Words
                        // gathered before the failure are still stored, so a bad reply can yield
                        // an empty or partial list.
                        try { 
                            Iterator<JsonElement> it = com.google.gson.JsonParser.parseString(text2)
                                .getAsJsonObject()
                                .getAsJsonObject("data")
                                .getAsJsonObject("search_data")
                                .getAsJsonArray("vecGroupData")
                                .iterator();

                            while (it.hasNext()) {
                                for (JsonElement element : it.next().getAsJsonObject().getAsJsonArray("group_data")) {
                                    String word = WordParser.extract(element.getAsJsonObject());
                                    if (!TextUtils.isEmpty(word)) {
                                        words.add(Word.Data.create(word));
                                    }
                                }
                            }
                        } catch (Exception ignored) {}
                        fragment.smartBoxWords = words;
                    } else {
                        fragment.suggestions = Word.objectFrom(text2).getData();
                    }
                    LiveValue v = fragment.historyAdapter;
                    suggestions = fragment.suggestions;

                    v.update(WordParser.merge(fragment.smartBoxWords, suggestions));
                }
                break;

            case 2:
                VideoActivity activity = (VideoActivity)target;
                Vod vod = (Vod)payload;
                // Reading the field makes sure VideoActivity is initialized.
                List items = VideoActivity.ITEMS;
                // Stale detail loads whose token no longer matches the activity's requestId are
                // ignored.
                if (token == activity.requestId) {
                    activity.showVod(vod, flag);
                }
                break;

            case 5: {
                // From a GL task executor: the latch opens once the executor's earlier work ran.
                if (target instanceof GlTaskExecutor) {
                    ((CountDownLatch) payload).countDown();
                    break;
                }
                // A finished list diff is applied only if no newer list was submitted meanwhile.
                DiffTask task = (DiffTask) target;
                AsyncListUpdater updater = task.host;
                if (updater.generation == task.batchSize) {
                    // Both list fields change before the diff's updates go to diffHandler, and
                    // listeners are told only after that.
                    updater.currentList = task.newList;
                    updater.readOnlyList = Collections.unmodifiableList(task.newList);
                    ((DiffOutcome) payload).dispatchUpdatesTo(updater.diffHandler);
                    updater.notifyListeners(task.callback);
                }
                break;
            }

            default:
                WebReaderActivity activity2 = (WebReaderActivity)target;
                String text3 = (String)payload;
                // Reading the field makes sure WebReaderActivity is initialized.
                String[] keys = WebReaderActivity.ENTRIES;
                // Also skipped once the activity is finishing or destroyed; a reply that passes
                // these checks sets responded whether or not it is shown now.
                if (token == activity2.requestId && !activity2.isFinishing() && !activity2.isDestroyed()) {
                    activity2.responded = true;
                    // Before the page is ready, the text is parked in pendingText instead of
                    // shown. Once ready, flag picks showContent over showPlainContent.
                    if (activity2.ready) {
                        if (flag) {
                            activity2.showContent(text3);
                        } else {
                            activity2.showPlainContent(text3);
                        }
                    } else {
                        activity2.pendingText = text3;
                    }
                }
                break;

        }
    }

    /**
     * Always kind 0; holder.owner must be an ErrorView.
     */
    public DispatchRunnable(ResultHolder holder, boolean flag, int token, String text) {
        kind = 0;
        target = holder;
        this.flag = flag;
        this.token = token;
        payload = text;
    }

    /**
     * Kind 5 applies a finished list diff: target is the diff task and payload its outcome.
     */
    public DispatchRunnable(int kind, Object target, Object payload, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = flag;
        this.token = 0;
    }

    /**
     * General form, with arguments in the order target, token, payload, flag, kind; it suits kinds
     * 1 and 2, which need a token.
     */
    public DispatchRunnable(Object obj, int i, Object obj2, boolean z, int i2) {
        kind = i2;
        target = obj;
        token = i;
        payload = obj2;
        flag = z;
    }

    /**
     * Kind 5 from a GL task executor: counts the latch down when it runs.
     */
    public DispatchRunnable(GlTaskExecutor executor, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.target = executor;
        this.payload = latch;
        this.flag = false;
        this.token = 0;
    }

    /**
     * Sets kind 3, which the switch handles in its default web reader branch.
     */
    public DispatchRunnable(WebReaderActivity activity, int i, boolean z, String text) {
        kind = 3;
        target = activity;
        token = i;
        flag = z;
        payload = text;
    }

}
