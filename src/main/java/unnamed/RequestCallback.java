/*
 * Handles the outcome of one cloud request. A canceled call or an inactive client cancels each
 * non-null hook and posts DispatchTask 14. Other transport failures and non-successful responses
 * go to client.handleFailure with the URL, body, hooks and request id. A successful response posts
 * DispatchTask4 26 with the hooks, and the response is closed in every outcome.
 */
package unnamed;

import com.tornerix.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RequestCallback implements Callback {
    public final CloudClient client;
    public final CancelHook hook1;
    public final CancelHook hook2;
    public final CancelHook hook3;
    public final String url;
    public final RequestBody body;
    public final int requestId;

    public RequestCallback(int requestId, CancelHook hook1, CancelHook hook2, CancelHook hook3, CloudClient client, String url, RequestBody body) {
        this.client = client;
        this.hook1 = hook1;
        this.hook2 = hook2;
        this.hook3 = hook3;
        this.url = url;
        this.body = body;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The cancel check comes first, so handleFailure never sees a canceled call or an inactive
        // client.
        if (call.isCanceled() || !client.active) {
            CancelHook hook1 = this.hook1;
            if (hook1 != null) hook1.cancel();
            CancelHook hook2 = this.hook2;
            if (hook2 != null) hook2.cancel();
            CancelHook hook3 = this.hook3;
            if (hook3 != null) hook3.cancel();
            App.post(new DispatchTask(this, 14));
            return;
        }
        client.handleFailure(url, body, hook1, hook2, hook3, requestId, e.getMessage());
    }

    @Override
    public final void onResponse(Call call, Response response) {
        try {
            // In OkHttp, isSuccessful means a status code from 200 to 299; any other code passes
            // the response message on as the failure text.
            if (response.isSuccessful()) {
                App.post(new DispatchTask4(26, this, hook1, hook2, hook3));
            } else {
                CloudClient    client  = this.client;
                MediaType type = CloudClient.MEDIA_TYPE;
                client.handleFailure(url, body, hook1, hook2, hook3, requestId, response.message());
            }
        } catch (Throwable t) {
            if (response != null) {
                try {
                    response.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
            }
            throw t;
        }
        response.close();
    }
}
