package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog made of one content view in the app's dialog theme (DialogBuilders).
 */
public class CustomDialog extends AlertDialog {

    public CustomDialog(Context context, View content) {
        super(context, ThemeUtil.getDialogTheme(context));
        setView(content);
    }
}
