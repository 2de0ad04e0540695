/*
 * Routes EditText change callbacks to one target chosen by kind. Only kind 1 reacts in
 * beforeTextChanged and afterTextChanged, forwarding to the TextInputHost's listener.
 * onTextChanged does nothing for kind 1. For every other kind it casts target to the type that
 * kind expects and notifies it, and any kind outside 0 to 6 is treated as a RequestLog.
 */
package unnamed;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Locale;

public final class MultiTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public MultiTextWatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0:
                break;
            case 1:
                ((TextInputHost) target).getTextListener().afterChanged();
                break;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (kind) {
            case 0:
                break;
            case 1:
                ((TextInputHost) target).getTextListener().beforeChanged();
                break;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        int kind = this.kind;
        String text = "";
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ButtonFocusHandler) target).update();
                break;
            case 1:
                break;
            case 2:
                ((CloudFragment) target).onSearchTextChanged();
                break;
            case 3:
                AudioOutputState state = (AudioOutputState) target;
                // A null sequence becomes the empty text; otherwise the filter is trimmed.
                state.filter = sequence != null ? sequence.toString().trim() : text;
                state.applyFilter();
                break;
            case 4:
                LocalSourceDialog dialog = (LocalSourceDialog) target;
                RefreshAction refresh = dialog.refreshTask;
                Handler handler = dialog.mainHandler;
                // Locale.ROOT keeps lower-casing independent of the device language.
                dialog.searchText = sequence != null ? sequence.toString().trim().toLowerCase(Locale.ROOT) : text;
                // Removing the queued refresh before reposting debounces typing: each change
                // restarts the 200 ms wait, so a burst of keystrokes triggers one refresh.
                handler.removeCallbacks(refresh);
                handler.postDelayed(refresh, 200);
                break;
            case 5:
                SearchDialog fragment = (SearchDialog) target;
                if (sequence != null) {
                    // Unlike kinds 3 and 4, the text reaches search untrimmed and with its case
                    // kept.
                    text = sequence.toString();
                }
                fragment.search(text);
                break;
            case 6:
                ((TextChangeTask) target).run();
                break;
            default:
                ((RequestLog) target).refresh();
                break;
        }
    }
}
