package unnamed;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

/**
 * Small list, text and closing helpers.
 */
public final class ListUtils {

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    // The field's text without surrounding white space.
    public static String getText(TextInputEditText input) {
        return input.getText() == null ? "" : input.getText().toString().trim();
    }

    // The key with the index after it, e.g. "csd-0".
    public static String indexedKey(int index, String prefix) {
        return prefix + index;
    }

    // Adds the element (which must not be null) to the list and returns the list, read-only.
    public static List toList(Object checked, ArrayList list, Object element, ArrayList target) {
        Objects.requireNonNull(checked);
        target.add(element);
        return Collections.unmodifiableList(list);
    }

    // A new list of the mapped elements, in order.
    public static List transform(Function mapper, List list) {
        ArrayList result = new ArrayList(list.size());
        for (Object element : list) {
            result.add(mapper.apply(element));
        }
        return result;
    }
}
