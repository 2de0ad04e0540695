package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Focus changes of the custom CSP form's text fields. Kind 2: the field that gets focus becomes
 * the binder's editor, the one the copy and paste buttons work on.
 */
public final class FocusChangeRelay implements View.OnFocusChangeListener {
    public final SettingsFormBinder binder;
    public final int kind;

    public FocusChangeRelay(SettingsFormBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) binder.editor = (TextInputEditText) view;
    }
}
