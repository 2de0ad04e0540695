package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.History;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The cloud client of the enhance list: the watch history is posted as JSON to the server address
 * the user set, and the server's answer to a GET of that address is listed. A failed post is
 * retried a few times before it is reported.
 */
public class CloudClient extends BaseDialogFragment2 {
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
    public static final MediaType JSON_TYPE = MEDIA_TYPE;
    // The server address is a setting; nothing is sent without one.
    public static final String KEY_URL = "cloud_client_url";
    // Tries of one sync, the first included.
    public static final int MAX_TRIES = 3;
    // A sync still running after this long is cancelled.
    public static final long TIMEOUT_MS = 30000L;

    public final OkHttpClient httpClient = ConfigRepository.client();
    public volatile Call pendingCall;
    // True while the dialog is shown; a closed dialog takes no more results.
    public volatile boolean active;

    public EditText urlInput;
    public Button syncButton;
    public ProgressBar progress;
    public TextView list;

    public void show(BaseActivity activity) {
        show(activity.getSupportFragmentManager(), "CloudClient");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(requireContext());
        title.setText(R.string.setting_enhance_cloud_client);
        root.addView(title);
        urlInput = new EditText(requireContext());
        urlInput.setSingleLine(true);
        urlInput.setHint(R.string.cloud_client_url_hint);
        urlInput.setText(Prefs.getString(KEY_URL, ""));
        root.addView(urlInput);
        syncButton = new Button(requireContext());
        syncButton.setText(R.string.cloud_client_sync);
        syncButton.setOnClickListener(v -> sync());
        root.addView(syncButton);
        progress = new ProgressBar(requireContext());
        progress.setVisibility(View.GONE);
        root.addView(progress);
        ScrollView scroll = new ScrollView(requireContext());
        list = new TextView(requireContext());
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        active = true;
        refresh();
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        active = false;
        Call call = pendingCall;
        if (call != null) call.cancel();
        super.onDismiss(dialog);
    }

    public String getUrl() {
        return urlInput == null ? Prefs.getString(KEY_URL, "") : urlInput.getText().toString().trim();
    }

    // Posts the watch history to the server address, which is saved first.
    public void sync() {
        String url = getUrl();
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(App.context, R.string.cloud_client_url_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        Prefs.putString(url, KEY_URL);
        setSyncing(true);
        RequestBody body = RequestBody.create(App.instance.gson.toJson(History.get()), MEDIA_TYPE);
        // The timeout cancels the call, which ends the sync as cancelled.
        CancelHook timeout = new CancelHook(() -> {
            Call call = pendingCall;
            if (call != null) call.cancel();
        }, TIMEOUT_MS);
        Call call = ConfigRepository.newCall(httpClient, url, body);
        pendingCall = call;
        call.enqueue(new RequestCallback(1, timeout, null, null, this, url, body));
    }

    // Runs on the call's thread: the post is tried again after a pause, or the failure is shown.
    public void handleFailure(String url, RequestBody body, CancelHook hook1, CancelHook hook2, CancelHook hook3, int tries, String message) {
        if (active && tries < MAX_TRIES) {
            App.post(new RequestRetryTask(tries, hook1, hook2, hook3, this, url, body), 1000L * tries);
            return;
        }
        if (hook1 != null) hook1.cancel();
        if (hook2 != null) hook2.cancel();
        if (hook3 != null) hook3.cancel();
        App.post(() -> {
            setSyncing(false);
            Toast.makeText(App.context, App.context.getString(R.string.cloud_client_failed, message), Toast.LENGTH_LONG).show();
        });
    }

    // Lists the server's answer to a GET of its address.
    public void refresh() {
        String url = getUrl();
        if (list == null || TextUtils.isEmpty(url)) return;
        ConfigRepository.requestUrl(url).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                App.post(() -> showList(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String text = r.body().string();
                    App.post(() -> showList(text));
                }
            }
        });
    }

    public void showList(String text) {
        if (active && list != null) list.setText(text);
    }

    public void setLoading(boolean loading) {
        if (progress == null) return;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        syncButton.setEnabled(!loading);
    }

    // A sync that ends drops its call.
    public void setSyncing(boolean syncing) {
        if (!syncing) pendingCall = null;
        setLoading(syncing);
    }
}
