package unnamed;

import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The edit form of an extension: its name, the site keys it runs on (patternInput), how they are
 * matched (mode: 0 every site, 1 the listed sites, 2 every site but the listed), flags (1: run
 * at document start, 2: keys ignore case) and the source text.
 */
public final class ExtensionForm {
    public final TextInputEditText nameInput;
    public final TextInputEditText patternInput;
    public final TextView sourceView;
    public int mode;
    public int flags;

    public ExtensionForm(TextInputEditText nameInput, TextInputEditText patternInput, TextView sourceView) {
        this.nameInput = nameInput;
        this.patternInput = patternInput;
        this.sourceView = sourceView;
    }
}
