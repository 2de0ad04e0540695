/*
 * One text watcher type serves several screens, and type picks both the target's class and the
 * reaction. Types 1 to 5 act after a change, types 0 and 6 act during it, and any other type does
 * nothing.
 */
package unnamed;

import android.text.Editable;

import com.tornerix.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.textfield.TextInputEditText;

public final class HostTextWatcher extends TextWatcherBase {

    public final int type;
    public final Object target;

    public HostTextWatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int type = this.type;
        Object obj = this.target;
        if (type == 1) {
            ((SettingsFormBinder) obj).commitForm();
            return;
        } else if (type == 2) {
            ((RemoteSyncDialog) obj).binding.urlLayout.setError(null);
            return;
        } else if (type == 3) {
            ((ConfigFragment) obj).binding.textLayout.setError(null);
            return;
        } else if (type == 4) {
            // Type 4 refreshes the options menu and reloads suggestions for the full current text.
            SearchFragment fragment = (SearchFragment) obj;
            fragment.requireActivity().invalidateOptionsMenu();
            fragment.loadSuggestions(editable.toString());
            return;
        } else if (type == 5) {
            // Type 5 reapplies the keyword and jumps the list back to its first row.
            SiteGroupDialog dialog = (SiteGroupDialog) obj;
            dialog.applyKeyword();
            ((CustomRecyclerView) dialog.binding.recycler).scrollToPosition(0);
            return;
        }
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int type = this.type;
        Object obj = this.target;
        if (type == 0) {
            ConfigEditDialog dialog = (ConfigEditDialog) obj;
            String text = s.toString();
            if (dialog.showOnStart && "h".equalsIgnoreCase(text)) {
                // The flag is cleared before appending because the append changes the text again;
                // the reentrant call then sees more than one character and does not append twice.
                dialog.showOnStart = false;
                ((TextInputEditText) dialog.binding.url).append("ttp://");
            } else if (dialog.showOnStart && "f".equalsIgnoreCase(text)) {
                dialog.showOnStart = false;
                ((TextInputEditText) dialog.binding.url).append("ile://");
            } else if (dialog.showOnStart && "a".equalsIgnoreCase(text)) {
                dialog.showOnStart = false;
                ((TextInputEditText) dialog.binding.url).append("ssets://");
            } else if (text.length() > 1) {
                dialog.showOnStart = false;
            } else if (text.isEmpty()) {
                dialog.showOnStart = true;
            }
            return;
        } else if (type != 6) {
            return;
        }
        // Type 6 works the same way for the user agent field: a lone c inserts a fixed desktop
        // browser string and a lone o inserts HostMatcher.userAgent.
        UserAgentDialogFragment dialog2 = (UserAgentDialogFragment) obj;
        String text2 = s.toString();
        if (dialog2.cancelable && "c".equalsIgnoreCase(text2)) {
            dialog2.cancelable = false;
            ((TextInputEditText) dialog2.binding.userAgentInput).setText("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/151.0.0.0 Safari/537.36");
        } else if (dialog2.cancelable && "o".equalsIgnoreCase(text2)) {
            dialog2.cancelable = false;
            ((TextInputEditText) dialog2.binding.userAgentInput).setText(HostMatcher.userAgent);
        } else if (text2.length() > 1) {
            dialog2.cancelable = false;
        } else if (text2.isEmpty()) {
            dialog2.cancelable = true;
        }
        return;
    }
}
