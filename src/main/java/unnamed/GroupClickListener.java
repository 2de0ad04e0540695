package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.google.gson.JsonParser;

/**
 * A dialog button of a group of settings. Kind 6 is the save button of the login state editor:
 * the edited text must still be a JSON object, then it replaces the previewed content.
 */
public final class GroupClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PathSelectorDialog dialog;
    public final LoginStateData data;
    public final EditText editor;

    public GroupClickListener(int kind, PathSelectorDialog dialog, LoginStateData data, EditText editor) {
        this.kind = kind;
        this.dialog = dialog;
        this.data = data;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        String text = editor.getText().toString();
        try {
            if (!JsonParser.parseString(text).isJsonObject()) throw new IllegalStateException("not a JSON object");
        } catch (RuntimeException e) {
            MessageUtil.showToast(e.getMessage());
            return;
        }
        data.content = text;
        di.dismiss();
        dialog.loadingDialog = null;
    }
}
