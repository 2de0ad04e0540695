/*
 * Routes D-pad key events by kind: kind 0 moves the terminal activity's selection up or down, and
 * any other kind sends focus from a list's first row up to a visible refresh view. Returning false
 * lets the view handle the key normally.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.tornerix.android.tv.lab.LabTerminalActivity;
import com.lanmo.android.lab.R;

// Handles D-pad up/down keys for the terminal and list views.
public final class KeyNavListener implements View.OnKeyListener {

    public final int kind;
    public final Object target;

    private boolean invoke(View v, int keyCode, KeyEvent event) {
        switch (kind) {
            case 0:
                LabTerminalActivity activity = (LabTerminalActivity)target;
                // Reading the field makes sure LabTerminalActivity is initialized.
                int i = LabTerminalActivity.MODE;
                // Only key-down events act, so a press moves the selection once; other keys and
                // key-up events fall through unconsumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        activity.moveSelection(-1);
                        return true;
                    } else {
                        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                            activity.moveSelection(1);
                            return true;
                        }
                    }
                }
                return false;

            default:
                RecyclerHolder w = (ParentedEntry)target;
                // Acts only on the row at binding position 0. If the refresh view is missing or
                // hidden, the key is left to normal focus search.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && w.getBindingAdapterPosition() == 0) {
                    View refresh = w.itemView.getRootView().findViewById(R.id.refresh);
                    if (refresh != null && refresh.getVisibility() == View.VISIBLE) {
                        refresh.requestFocus();
                        return true;
                    }
                }
                return false;

        }
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        return invoke(v, keyCode, event);
    }

    public KeyNavListener(Object obj, int i) {
        kind = i;
        target = obj;
    }

}
