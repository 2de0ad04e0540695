package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * The choice groups of the custom CSP form (kind 0 type, 1 sort, 2 page). The group's tag names
 * the entry's key and the checked button's tag its value; numbers are stored as numbers.
 */
public final class FormGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final SettingsFormBinder binder;
    public final int kind;

    public FormGroupListener(SettingsFormBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        ListEntry profile = binder.profile;
        // Unchecking comes before the next check, and text the binder writes itself is no choice.
        if (!isChecked || profile == null || binder.suppressTextChanges) return;
        Object key = group.getTag();
        Object value = group.findViewById(checkedId).getTag();
        if (key == null || value == null) return;
        try {
            profile.data.addProperty(key.toString(), Integer.parseInt(value.toString()));
        } catch (NumberFormatException e) {
            profile.data.addProperty(key.toString(), value.toString());
        }
        binder.updateActivated();
    }
}
