package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.util.LinkedHashMap;

/**
 * The form a remote command asks for: its fields come under "form" in the command's answer, each
 * with a "key", a "name" shown as the hint and an optional "value". The filled form goes back to
 * the device as the same command.
 */
public final class RemoteTrustHelper {
    private RemoteTrustHelper() {
    }

    public static JsonArray readFormFields(JsonObject json) {
        return json != null && json.has("form") && json.get("form").isJsonArray() ? json.getAsJsonArray("form") : new JsonArray();
    }

    // One input per field; the positive button sends the entered values (ActionClickListener3
    // kind 2), the dialog staying open until then.
    public static void showCommandForm(BaseActivity activity, ConfigState state, LabFormViews form, JsonObject command, String commandName, JsonArray fields) {
        LinearLayoutCompat root = new LinearLayoutCompat(activity);
        root.setOrientation(LinearLayoutCompat.VERTICAL);
        int padding = ConfigUtils.dp(activity, 16);
        root.setPadding(padding, padding / 2, padding, 0);
        LinkedHashMap<String, TextSupplier> inputs = new LinkedHashMap<>();
        for (JsonElement item : fields) {
            if (!item.isJsonObject()) continue;
            JsonObject field = item.getAsJsonObject();
            String key = ConfigUtils.getString(field, "key");
            if (TextUtils.isEmpty(key)) continue;
            TextInputLayout layout = new TextInputLayout(activity);
            String name = ConfigUtils.getString(field, "name");
            layout.setHint(TextUtils.isEmpty(name) ? key : name);
            TextInputEditText input = new TextInputEditText(layout.getContext());
            input.setSingleLine(true);
            input.setText(ConfigUtils.getString(field, "value"));
            layout.addView(input);
            root.addView(layout, ConfigUtils.createMatchParams());
            inputs.put(key, new ViewTextSupplier(input, 0));
        }
        AlertDialog dialog = ThemeUtil.createBuilder(activity).setTitle(commandName).setView(root).setPositiveButton(R.string.dialog_positive, null).setNegativeButton(R.string.dialog_negative, null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ActionClickListener3(inputs, dialog, activity, commandName, command));
    }
}
