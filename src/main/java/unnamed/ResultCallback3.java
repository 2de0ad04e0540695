package unnamed;

import com.tornerix.android.tv.App;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The callback of a request or a background job: start, then success or error. As the callback of
 * an HTTP call it reports the outcome on the main thread; a subclass overrides what it needs.
 */
public class ResultCallback3 implements Callback, StatusCallback {

    public void start() {
    }

    @Override
    public void success() {
    }

    @Override
    public void error() {
    }

    // A failure with a message; by default handled like any failure.
    @Override
    public void error(String message) {
        error();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String message = e.getMessage();
        App.post(() -> error(message));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        boolean ok = response.isSuccessful();
        String message = response.message();
        response.close();
        if (ok) {
            App.post(this::success);
        } else {
            App.post(() -> error(message));
        }
    }
}
