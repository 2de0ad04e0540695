package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.textfield.TextInputEditText;
import com.tornerix.android.tv.App;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small text helpers: the clipboard, the soft keyboard, and time and text formatting.
 */
public final class PatternHolder {

    // A run of white space.
    public static final Pattern pattern = Pattern.compile("\\s+");

    public static final Pattern PATTERN = pattern;

    // Puts the text on the clipboard as plain text.
    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null && text != null) {
            manager.setPrimaryClip(ClipData.newPlainText("", text));
        }
    }

    // The text on the clipboard, or "" when there is none.
    public static CharSequence getText() {
        ClipboardManager manager = (ClipboardManager) App.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(App.context);
        return text == null ? "" : text;
    }

    // The text without its last count characters (e.g. a trailing line break).
    public static String formatText(String text, int count) {
        return text.substring(0, Math.max(0, text.length() - count));
    }

    // Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long rest = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, rest);
    }

    public static void showKeyboard(TextInputEditText view) {
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(TextInputEditText view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Leaves the player screen once it has prepared to leave.
    public static void handleLeave(Activity activity) {
        activity.finish();
    }
}
