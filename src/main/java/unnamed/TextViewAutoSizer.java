/*
 * Binds a NodeManager, built with argument 6, to an AppCompatTextView and passes its auto-size
 * minimum and maximum on to static AppCompatTextView helpers.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewAutoSizer extends NodeManager {
    public final AppCompatTextView textView;

    public TextViewAutoSizer(AppCompatTextView textView) {
        super(textView, 6);
        this.textView = textView;
    }

    @Override
    public final void setAutoSizeMinTextSize(int i) {
        AppCompatTextView.e(this.textView, i);
    }

    @Override
    public final void setAutoSizeMaxTextSize(int i) {
        AppCompatTextView.d(this.textView, i);
    }
}
