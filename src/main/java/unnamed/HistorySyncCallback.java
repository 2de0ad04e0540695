/*
 * Handles the outcome of an HTTP call in one of two modes, fixed by which constructor is used: the
 * list constructor sets mode 0 and the SearchFragment constructor sets mode 1. In mode 0, failures
 * are shown to the user. On success, the history entry is deleted first when the flag is set, then
 * the stored list is synced and a collapse event is posted. In mode 1, onResponse reads the body
 * itself instead of deferring to the parent, and error and success calls are ignored.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * mode 0 syncs a history list and reports errors. Mode 1 (search suggestions) posts a non-empty
 * response body as a DispatchRunnable.
 */
public final class HistorySyncCallback extends ResultCallback3 {
    public final int mode;
    public final Object data;
    public final int historyId;
    public final boolean clearHistory;

    public HistorySyncCallback(boolean clearHistory, int historyId, List list) {
        this.clearHistory = clearHistory;
        this.historyId = historyId;
        this.data = list;
        mode = 0;
    }

    public HistorySyncCallback(SearchFragment searchFragment, int historyId, boolean clearHistory) {
        mode = 1;
        this.data = searchFragment;
        this.historyId = historyId;
        this.clearHistory = clearHistory;
    }

    @Override
    public void error(String str) {
        switch (mode) {
            case 0:
                MessageUtil.showToast(str);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (mode) {
            case 1:
                // An OkHttp response body can be consumed only once, so it is read here a single
                // time and handed on.
                String body = response.body().string();
                if (!TextUtils.isEmpty(body)) {
                    App.post(new DispatchRunnable(this, historyId, body, clearHistory, 1));
                }
                break;
            default:
                super.onResponse(call, response);
                break;
        }
    }

    @Override
    public void success() {
        switch (mode) {
            case 0:
                if (clearHistory) {
                    History.delete(historyId);
                }
                History.sync((List) data);
                PlayerEvent.postCollapse();
                break;
            default:
                break;
        }
    }
}
