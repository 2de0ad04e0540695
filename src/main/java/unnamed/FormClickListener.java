package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;

/**
 * The buttons of the custom CSP form. Kinds 0 (add), 1 (import), 2 (test) and 6 (extensions help)
 * are the screen's (SettingsHost.onFormAction). 3 copies the text of the field last focused, 4
 * pastes the clipboard into it, 5 shows or hides the extensions field, 7 picks the config key a
 * JSON entry edits.
 */
public final class FormClickListener implements View.OnClickListener {
    public final SettingsFormBinder binder;
    public final int kind;

    public FormClickListener(SettingsFormBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        TextInputEditText editor = binder.editor;
        switch (kind) {
            case 3:
                if (editor == null) return;
                clipboard.setPrimaryClip(ClipData.newPlainText("csp", String.valueOf(editor.getText())));
                MessageUtil.showToastResource(R.string.video_copied);
                return;
            case 4: {
                if (editor == null || !clipboard.hasPrimaryClip() || clipboard.getPrimaryClip().getItemCount() == 0) return;
                CharSequence text = clipboard.getPrimaryClip().getItemAt(0).coerceToText(context);
                // The pasted text goes in at the cursor; the field's watcher commits the form.
                int start = Math.max(editor.getSelectionStart(), 0);
                int end = Math.max(editor.getSelectionEnd(), 0);
                editor.getText().replace(Math.min(start, end), Math.max(start, end), text);
                return;
            }
            case 5: {
                View layout = binder.binding.extensionsLayout;
                layout.setVisibility(layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                return;
            }
            case 7: {
                ListEntry profile = binder.profile;
                if (profile == null) return;
                String[] keys = JsonKeys.orderedKeys.toArray(new String[0]);
                ThemeUtil.createBuilder(context).setSingleChoiceItems(keys, JsonKeys.orderedKeys.indexOf(profile.getJsonKey()), (dialog, which) -> {
                    dialog.dismiss();
                    String key = keys[which];
                    if (key.equals(profile.getJsonKey())) return;
                    // A key the entry already holds keeps its value; a new one starts empty.
                    JsonElement value = profile.data.get(key);
                    profile.setJsonValue(value == null ? JsonKeys.defaultValue(key) : value, key);
                    binder.populateForm();
                    binder.updateActivated();
                }).show();
                return;
            }
            default:
                binder.host.onFormAction(kind);
        }
    }
}
