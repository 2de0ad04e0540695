/*
 * Sends a URL typed by the user to a remote device as a form POST. createDialogBuilder inflates
 * the binding. onPrepareDialog sets the title, hint and button text and pre-fills the input from
 * PatternHolder.getText. onDialogReady attaches the button and editor-action handlers. submitPush
 * validates the input, disables the send button, posts, and keeps the Call; a CallbackHolder built
 * with this dialog and 7 receives the response. onDestroyView cancels a pending call and clears
 * the binding.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.bean.Device;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;

public final class PushPlayDialog extends BaseDialogFragment {
    public DanmakuSettingsBinding binding;
    public Call call;
    /**
     * Each dialog instance builds its own client, so requests from different dialogs do not share
     * it.
     */
    public final OkHttpClient httpClient = ConfigRepository.newClient(2000L);
    public final Device device;

    /**
     * device may be null; the title and submitPush both handle that case.
     */
    public PushPlayDialog(Device device) {
        this.device = device;
    }

    /**
     * Does nothing once binding is cleared in onDestroyView, so a response that arrives after teardown cannot
     * touch views. Re-enables the send button.
     */
    public final void showPushError(String reason) {
        if (this.binding == null) {
            return;
        }
        ((MaterialButton) this.binding.positive).setEnabled(true);
        // A null or empty reason gives the generic failure text; otherwise the reason is put into
        // the message.
        PlaybackHelper.showToast(TextUtils.isEmpty(reason) ? getString(com.lanmo.android.lab.R.string.push_play_failed) : getString(com.lanmo.android.lab.R.string.push_play_failed_reason, reason));
    }

    public final void submitPush() {
        String url;
        // Null text is treated the same as empty text.
        if (((TextInputEditText) this.binding.input).getText() == null) {
            url = "";
        } else {
            url = TextUtil.textOf((TextInputEditText) this.binding.input);
        }
        // An empty URL keeps the dialog open and returns focus to the input, so the user can
        // correct it.
        if (TextUtils.isEmpty(url)) {
            PlaybackHelper.showToastResource(com.lanmo.android.lab.R.string.push_play_url_required);
            ((TextInputEditText) this.binding.input).requestFocus();
        } else if (this.device == null || TextUtils.isEmpty(this.device.getIp())) {
            // Without a device or with an empty IP nothing is sent, and the dialog is dismissed.
            PlaybackHelper.showToastResource(com.lanmo.android.lab.R.string.device_offline);
            dismiss();
        } else {
            ((MaterialButton) this.binding.positive).setEnabled(false);
            // The device's getIp value is used as-is as the prefix of the request URL. The form
            // carries a single field, url.
            Call call = ConfigRepository.post(this.httpClient, this.device.getIp().concat("/action?do=push"), new FormBody.Builder().add("url", url).build());
            // The call is kept so onDestroyView can cancel a request that is still in flight.
            this.call = call;
            call.enqueue(new CallbackHolder(this, 7));
        }
    }

    @Override // unnamed.BaseDialogFragment
    public final DialogBuilder createDialogBuilder() {
        DanmakuSettingsBinding binding = DanmakuSettingsBinding.inflate(LayoutInflater.from(requireContext()));
        this.binding = binding;
        // The binding must be set here, because onPrepareDialog, onDialogReady and onStart all
        // dereference it.
        return ThemeUtil.dialogBuilder(requireContext()).setView((LinearLayoutCompat) binding.root);
    }

    @Override // unnamed.BaseDialogFragment
    public final void onDialogReady() {
        ((MaterialButton) this.binding.negative).setOnClickListener(new ClickAction2(this, 0));
        ((MaterialButton) this.binding.positive).setOnClickListener(new ClickAction2(this, 1));
        ((TextInputEditText) this.binding.input).setOnEditorActionListener(new EditorActionHandler(this, 11));
    }

    @Override // unnamed.BaseDialogFragment
    public final void onPrepareDialog() {
        MaterialTextView materialTextView = (MaterialTextView) this.binding.title;
        Object[] args = new Object[1];
        // With no device the title is filled with an empty name.
        args[0] = this.device == null ? "" : this.device.getName();
        materialTextView.setText(getString(com.lanmo.android.lab.R.string.push_play_target, args));
        ((TextInputLayout) this.binding.inputLayout).setHint(com.lanmo.android.lab.R.string.remote_trust_push_url);
        ((MaterialButton) this.binding.positive).setText(com.lanmo.android.lab.R.string.remote_trust_send_push);
        CharSequence text = PatternHolder.getText();
        // The input is pre-filled only with non-empty text, after it passes through
        // TextCleaner.clean; otherwise the field is left as it is.
        if (!TextUtils.isEmpty(text)) {
            ((TextInputEditText) this.binding.input).setText(TextCleaner.clean(text.toString()));
        }
    }

    @Override
    public final void onDestroyView() {
        // A pending request is cancelled before the binding is cleared.
        if (this.call != null) {
            this.call.cancel();
        }
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onStart() {
        // The input takes focus each time the dialog starts.
        super.onStart();
        ((TextInputEditText) this.binding.input).requestFocus();
    }
}
