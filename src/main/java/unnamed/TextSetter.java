/*
 * Consumer that writes a String into one EditText: mode 0 sets any value, null included, while
 * other modes ignore null or empty strings so the current text stays.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import java.util.function.Consumer;

public final class TextSetter implements Consumer {

    public final EditText view;

    public final int mode;

    public TextSetter(EditText editText, int i) {
        this.mode = i;
        this.view = editText;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.mode;
        TextView textView = this.view;
        // A non-String argument throws ClassCastException.
        String str = (String) obj;
        switch (i) {
            case 0:
                textView.setText(str);
                return;
            default:
                if (str != null && !str.isEmpty()) {
                    textView.setText(str);
                    return;
                }
                return;
        }
    }
}
