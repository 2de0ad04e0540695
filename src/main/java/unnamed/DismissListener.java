package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Clicks of small buttons; kind picks the screen. 9: the current folder is the chosen one.
 * 10: the shown address opens in another app. 13: the clipboard text goes into the link field.
 * 14: the sliders go back to their start. 22: the dialog closes. 23: the device list is searched
 * again. 24: the quick search runs. 25: the received video plays.
 */
public final class DismissListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                FileListAdapter adapter = (FileListAdapter) target;
                Activity activity = adapter.activity;
                activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(adapter.currentDir)));
                activity.finish();
                return;
            }
            case 10: {
                InfoDialogFragment dialog = (InfoDialogFragment) target;
                if (TextUtils.isEmpty(dialog.url)) return;
                try {
                    view.getContext().startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.url)), null));
                } catch (ActivityNotFoundException e) {
                    Notify.show(e.getMessage());
                }
                return;
            }
            case 13: {
                PushAgentDialog dialog = (PushAgentDialog) target;
                CharSequence text = PatternHolder.getText();
                if (!TextUtils.isEmpty(text)) ((TextInputEditText) dialog.binding.text).setText(text.toString().trim());
                return;
            }
            case 14:
                ((InterpreterOptions) target).reset();
                return;
            case 22:
                ((PlayerOsdDialog) target).dismiss();
                return;
            case 23:
                ((DevicePickerFragment) target).reloadDevices();
                return;
            case 24:
                ((QuickSearchDialog) target).performSearch();
                return;
            default:
                ((ReceiveDialog) target).startPlayback();
        }
    }
}
