package unnamed;

import java.util.Locale;

/**
 * The code of an editing mode of a setting profile (ListEntry.MODE_*) from the name the mode list
 * shows; "" for a name of no known mode.
 */
public final class SelectionCodes {
    private SelectionCodes() {
    }

    public static String codeOf(String name) {
        String text = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (text.contains("json")) return ListEntry.MODE_JSON;
        if (text.contains("高级") || text.contains(ListEntry.MODE_ADVANCED)) return ListEntry.MODE_ADVANCED;
        if (text.contains("表单") || text.contains(ListEntry.MODE_FORM)) return ListEntry.MODE_FORM;
        return "";
    }
}
