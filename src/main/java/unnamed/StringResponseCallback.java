/*
 * Network callback that reads the whole response body as a string and, when it is not empty, posts
 * a kind 7 ProfileTask carrying itself, the adapter, the logger and the body through App.post.
 */
package unnamed;

import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class StringResponseCallback extends ResultCallback3 {
    public final SearchFragment jobQueue;
    public final HotAdapter callback;
    public final Logger2 listener;

    public StringResponseCallback(SearchFragment searchFragment, HotAdapter handler, Logger2 logger2) {
        this.jobQueue = searchFragment;
        this.callback = handler;
        this.listener = logger2;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // string() reads the full body into memory and closes it.
        String body = response.body().string();
        if (TextUtils.isEmpty(body)) {
            return;
        }
        App.post(new ProfileTask(7, this, this.callback, this.listener, body));
    }
}
