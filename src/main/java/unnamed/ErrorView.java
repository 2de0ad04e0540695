/*
 * Dialog that pushes an APK download address to another device over HTTP. send checks the typed
 * address, disables the button and posts the address as a form field to the device's
 * /action?do=apkUrl path. Both HTTP callbacks post a DispatchRunnable to the main thread, carrying
 * a ResultHolder that points back here, and that runnable either closes the dialog or calls
 * showError. binding exists only from createDialogBuilder until onDestroyView.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the address of an APK to another device, which downloads and installs it. The reply
 * comes back through DispatchRunnable kind 0: "APK URL accepted" closes the dialog, anything else
 * is shown in the dialog.
 */
public final class ErrorView extends BaseDialogFragment {
    public final OkHttpClient client = ConfigRepository.newClient(15000L);
    public final Device device;
    public ApkUrlBinding binding;

    public ErrorView(Device device) {
        this.device = device;
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = new DialogBuilder(requireActivity(), R.style.ThemeOverlay_WebHTV_LightDialog);
        binding = ApkUrlBinding.inflate(LayoutInflater.from(requireActivity()));
        ((MaterialTextView) binding.error).setText(getString(R.string.apk_push_method_target, device.getName()));
        binding.actionButton.setOnClickListener(v -> send());
        return builder.setTitle(R.string.apk_push_method_link).setView(binding.root);
    }

    // Posts the address to the device; the button stays off until the reply is handled.
    public final void send() {
        String url = String.valueOf(((TextInputEditText) binding.url).getText()).trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            showError(getString(R.string.apk_push_url_invalid));
            return;
        }
        binding.actionButton.setEnabled(false);
        ResultHolder holder = new ResultHolder(url, null);
        holder.owner = this;
        FormBody body = new FormBody.Builder().add("url", url).build();
        ConfigRepository.post(client, device.getIp().concat("/action?do=apkUrl"), body).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure reports success false with code 0, and its message may be
                // null.
                App.post(new DispatchRunnable(holder, false, 0, e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // This runs on OkHttp's callback thread, so the result is passed to the main
                // thread, where views may be touched.
                String text = response.body().string().trim();
                App.post(new DispatchRunnable(holder, response.isSuccessful(), response.code(), text));
            }
        });
    }

    // Shows why the push failed and lets the user try again.
    public final void showError(String text) {
        if (binding == null) return;
        ((MaterialTextView) binding.error).setText(getString(R.string.apk_push_failed, text));
        binding.actionButton.setEnabled(true);
    }

    public final void closeDialog() {
        // The isAdded check skips a fragment that is already detached, and the state-loss variant
        // still closes the dialog after state was saved.
        if (isAdded()) dismissAllowingStateLoss();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a reply arriving later finds binding null in showError and changes
        // nothing.
        binding = null;
    }
}
