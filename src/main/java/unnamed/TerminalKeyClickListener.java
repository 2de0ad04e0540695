/*
 * Click handler for terminal screen keys. Action 0 replaces the input field's text with the key
 * string and puts the caret at its end. Any other action treats the key as a label: some send
 * bytes through sendBytes, two step the command history, CTRL toggles a flag and recolours its
 * key, and anything else is typed at the caret.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerix.android.tv.lab.LabTerminalActivity;

public final class TerminalKeyClickListener implements View.OnClickListener {
    public final int action;
    public final LabTerminalActivity activity;
    public final String key;

    /**
     * For action 0 the key is the full text to place in the input; for other actions it is a key
     * label matched below.
     */
    public TerminalKeyClickListener(LabTerminalActivity labTerminalActivity, String str, int i) {
        this.action = i;
        this.activity = labTerminalActivity;
        this.key = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i = LabTerminalActivity.INIT_MARKER;
                LabTerminalActivity labTerminalActivity = this.activity;
                TextView input = (EditText) labTerminalActivity.binding.input;
                String text = this.key;
                input.setText(text);
                ((EditText) labTerminalActivity.binding.input).setSelection(text.length());
                return;
            default:
                int i2 = LabTerminalActivity.INIT_MARKER;
                LabTerminalActivity labTerminalActivity2 = this.activity;
                String str = this.key;
                // A null key throws NullPointerException here, before the switch.
                str.getClass();
                switch (str) {
                    case "\u2190":
                        labTerminalActivity2.sendBytes(new byte[]{});
                        return;
                    case "\u2191":
                        // The two history labels step the history by -1 and 1.
                        labTerminalActivity2.navigateHistory(-1);
                        return;
                    case "\u2192":
                        labTerminalActivity2.sendBytes(new byte[]{});
                        return;
                    case "\u2193":
                        labTerminalActivity2.navigateHistory(1);
                        return;
                    case "ESC":
                        labTerminalActivity2.sendBytes(new byte[]{});
                        return;
                    case "TAB":
                        labTerminalActivity2.sendBytes(new byte[]{});
                        return;
                    case "CTRL":
                        // Each press flips ctrlPressed and recolours the ctrl key to match the new
                        // state.
                        boolean wasPressed = labTerminalActivity2.ctrlPressed;
                        labTerminalActivity2.ctrlPressed = !wasPressed;
                        ((TextView) labTerminalActivity2.binding.ctrlKey).setTextColor(Color.parseColor(!wasPressed ? "" : ""));
                        return;
                    default:
                        int selectionStart = ((EditText) labTerminalActivity2.binding.input).getSelectionStart();
                        int selectionEnd = ((EditText) labTerminalActivity2.binding.input).getSelectionEnd();
                        // A negative selection index, as when there is no caret, is taken as 0.
                        int max = selectionStart < 0 ? 0 : selectionStart;
                        int max2 = selectionEnd < 0 ? 0 : selectionEnd;
                        ((EditText) labTerminalActivity2.binding.input).getText().replace(Math.min(max, max2), Math.max(max, max2), str, 0, str.length());
                        return;
                }
        }
    }
}
