/*
 * Sends a request again. It builds a new Call for the same URL and body on the loader's client and
 * records it as the loader's pendingCall. It then enqueues the call with a RequestCallback that
 * keeps the same three hooks and a retry count one higher.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

public final class RequestRetryTask implements Runnable {
    public final CloudClient loader;
    public final String url;
    public final RequestBody body;
    public final CancelHook onSuccess;
    public final CancelHook onError;
    public final CancelHook onFinish;
    public final int retryCount;

    public RequestRetryTask(int retryCount, CancelHook onSuccess, CancelHook onError, CancelHook onFinish, CloudClient loader, String url, RequestBody body) {
        this.loader = loader;
        this.url = url;
        this.body = body;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.onFinish = onFinish;
        this.retryCount = retryCount;

    }


    @Override
    public final void run() {
        // A task built with retryCount 0 hands 1 to the callback, so each pass through here adds
        // one.
        int nextRetryCount = this.retryCount + 1;
        CloudClient loader = this.loader;
        OkHttpClient httpClient = loader.httpClient;
        String url = this.url;
        RequestBody body = this.body;
        Call newCall = ConfigRepository.newCall(httpClient, url, body);
        // pendingCall is replaced before enqueue, so it always refers to the latest attempt.
        loader.pendingCall = newCall;
        // enqueue returns at once, and OkHttp runs the call and its callback on its own threads.
        newCall.enqueue(new RequestCallback(nextRetryCount, this.onSuccess, this.onError, this.onFinish, loader, url, body));
    }
}
