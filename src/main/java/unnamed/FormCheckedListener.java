package unnamed;

import android.widget.CompoundButton;

/**
 * The switches of the custom CSP form (kind 0 quick search, 1 changeable, 2 filterable, 3
 * searchable): a change is written into the entry with the rest of the form.
 */
public final class FormCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFormBinder binder;
    public final int kind;

    public FormCheckedListener(SettingsFormBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        binder.commitForm();
    }
}
