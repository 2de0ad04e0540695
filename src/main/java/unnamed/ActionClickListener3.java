/*
 * Handles clicks for several dialogs, choosing the behaviour by kind. Kinds 0, 1 and 2 read what
 * the user typed into a dialog, dismiss it and pass the value to ConfigWriter.submit together with
 * an activity, a title and a JsonObject. Any other kind saves a cloud file's text through a
 * CloudFragment task. The five Object fields hold different things for each kind and onClick casts
 * them back, so a constructor's argument order must match the casts in the branch it selects.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.app.AlertDialog;

import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Like second to fifth, what this holds depends on kind; the casts at the top of each onClick
     * branch show the expected type.
     */
    public final Object first;
    public final Object fifth;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    /**
     * General constructor, used for kind 0 and for the cloud-save branch; the arguments go into
     * first through fifth in order.
     */
    public ActionClickListener3(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    /**
     * Kind 2 is a multi-field form: the LinkedHashMap maps each JSON key to the supplier of its
     * text.
     */
    public ActionClickListener3(LinkedHashMap linkedHashMap, AlertDialog appAlertDialog, BaseActivity baseActivity, String str, JsonObject jsonObject) {
        this.kind = 2;
        this.fifth = linkedHashMap;
        this.first = appAlertDialog;
        this.second = baseActivity;
        this.third = str;
        this.fourth = jsonObject;
    }

    /**
     * Kind 1 is a single required field; only the first supplier of the array is read, so the
     * array must not be empty.
     */
    public ActionClickListener3(TextSupplier[] textSupplierArr, BaseActivity baseActivity, AlertDialog appAlertDialog, String str, JsonObject jsonObject) {
        this.kind = 1;
        this.fifth = textSupplierArr;
        this.second = baseActivity;
        this.first = appAlertDialog;
        this.third = str;
        this.fourth = jsonObject;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                AlertDialog baseDialog = (AlertDialog) this.first;
                BaseActivity activity = (BaseActivity) this.second;
                String title = (String) this.third;
                JsonObject json = (JsonObject) this.fourth;
                EditText input = (EditText) this.fifth;
                // The dialog is dismissed before submitting, and this kind has no empty-text
                // check, so an empty string is submitted as it is.
                baseDialog.dismiss();
                ConfigWriter.submit(activity, title, json, new JsonPrimitive(input.getText().toString()));
                return;
            }
            case 1: {
                TextSupplier[] keyValueInputs = (TextSupplier[]) this.fifth;
                BaseActivity activity = (BaseActivity) this.second;
                AlertDialog baseDialog = (AlertDialog) this.first;
                String title = (String) this.third;
                JsonObject json = (JsonObject) this.fourth;
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty; that case shows a toast and leaves the dialog open for another try.
                String t = keyValueInputs[0].get().trim();
                if (android.text.TextUtils.isEmpty(t)) {
                    android.widget.Toast.makeText(activity, "内容不能为空", 0).show();
                } else {
                    baseDialog.dismiss();
                    ConfigWriter.submit(activity, title, json, new com.google.gson.JsonPrimitive(t));
                }
                return;
            }
            case 2: {
                LinkedHashMap<String, TextSupplier> items = (LinkedHashMap<String, TextSupplier>) this.fifth;
                AlertDialog baseDialog = (AlertDialog) this.first;
                BaseActivity activity = (BaseActivity) this.second;
                String title = (String) this.third;
                JsonObject json = (JsonObject) this.fourth;
                JsonObject result = new JsonObject();
                // Properties are added in the map's insertion order, so the result keeps the
                // form's field order.
                for (Map.Entry<String, TextSupplier> entry : items.entrySet()) {
                    result.addProperty(entry.getKey(), entry.getValue().get());
                }
                // The built object is logged in abbreviated form before it is submitted.
                android.util.Log.d("ActionCard", "showMultiInput 确定 -> result=".concat(ConfigWriter.abbreviate(result.toString())));
                baseDialog.dismiss();
                ConfigWriter.submit(activity, title, json, result);
                return;
            }
            default: {
                final CloudFragment cloud = (CloudFragment) this.first;
                final GitFile file = (GitFile) this.second;
                final ListenerHolder holder = (ListenerHolder) this.third;
                final GitFileContent content = (GitFileContent) this.fourth;
                final Dialog[] encListRef = (Dialog[]) this.fifth;
                final String filePath = file.path;
                AppCompatEditText editText = (TextInputEditText) holder.view;
                // A null Editable becomes an empty string, so the save still sends text.
                final String enc = editText.getText() == null ? "" : editText.getText().toString();
                // The sha comes from the loaded content's file when there is one, else from the
                // clicked file, while the path always comes from the clicked file.
                final GitFile effFile = content.file != null ? content.file : file;
                final String sha = effFile.sha;
                // The save task runs only when requireAccount returns true, but the dialog in
                // encListRef[0] is dismissed in either case.
                if (cloud.requireAccount("保存文件需要先添加账号")) {
                    cloud.runTask("保存文件中", new CloudAction(3, cloud, filePath, sha, enc));
                }
                encListRef[0].dismiss();
                return;
            }
        }
    }
}
