/*
 * Collects a view with a map of named values and a listener list; equality uses only the view and
 * the map, and toString lists each map entry.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap<>();
    public final ArrayList listeners = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof TransitionValues)) {
            return false;
        }
        TransitionValues that = (TransitionValues) other;
        View view = this.view;
        View view2 = that.view;
        // Views are compared by identity, so values for two distinct view objects never match,
        // even if View.equals would call them equal.
        if (view != view2) {
            return false;
        }
        HashMap otherValues = that.values;
        return this.values.equals(otherValues);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return (this.view.hashCode() * 31) + this.values.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = ValueObject.describe("TransitionValues@" + Integer.toHexString(hashCode()) + ":\n", "    view = ");
        builder.append(this.view);
        builder.append("\n");
        String text = builder.toString().concat("    values:");
        Iterator it = this.values.keySet().iterator();
        while (it.hasNext()) {
            // Keys are cast to String, so a non-String key makes toString throw
            // ClassCastException.
            String key = (String) it.next();
            // Each entry is appended to a fresh copy of the text built so far, indented four
            // spaces, with the key, ": " and the value.
            StringBuilder line = new StringBuilder(text).append("    ");
            line.append(key).append(": ").append(this.values.get(key)).append("\n");
            text = line.toString();
        }
        return text;
    }
}
