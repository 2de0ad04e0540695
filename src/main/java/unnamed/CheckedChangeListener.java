/*
 * Routes a toggle-group checked-change event to one of several receivers chosen by kind, so one
 * listener class serves many screens. Every branch ignores unchecks and acts only when a button
 * becomes checked. The mode branches try to switch between text and UI mode, and some of them
 * re-check the other button when the switch is refused. The preset branch seeds a custom
 * selection, and the remaining branches store a mode string or run an applier.
 */
package unnamed;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lanmo.android.lab.R;

import java.util.Set;

public final class CheckedChangeListener implements ToggleCheckedListener {

    /**
     * Selects the branch in onCheckedChanged. Values 0 to 5 have their own cases, and any other
     * value falls through to the dialog branch.
     */
    public final int kind;
    /**
     * Receiver whose type must match kind, since each branch casts it without a check; a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public CheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(int i, boolean z) {
        int i2 = this.kind;
        Object obj = this.target;
        switch (i2) {
            case 0:
                ModeSwitchFragment this_ = (ModeSwitchFragment) obj;
                // Unchecks return at once, so only the newly checked button drives the mode
                // switch.
                if (z) {
                    // If switchMode refuses text mode, the UI button is checked again so the group
                    // keeps showing the mode actually in use; the UI case below mirrors this.
                    if (i == R.id.textMode && !this_.switchMode(true)) {
                        MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this_.binding.modeGroup;
                        toggleGroup.m(R.id.uiMode, true);
                    }
                    if (i == R.id.uiMode && !this_.switchMode(false)) {
                        MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) this_.binding.modeGroup;
                        toggleGroup.m(R.id.textMode, true);
                    }
                    break;
                } else {
                    return;
                }
            case 1:
                ConfigFragment configFragment = (ConfigFragment) obj;
                String[] strArr = ConfigFragment.PRESET_KEYS;
                Set set = configFragment.customSelection;
                if (z) {
                    // Seeds the custom preset with defaults only when nothing is selected yet, so
                    // an existing custom choice is kept.
                    if (i == R.id.presetCustom && set.isEmpty()) {
                        set.addAll(ConfigFragment.CUSTOM_DEFAULTS);
                    }
                    // Runs for any checked preset button, not only the custom one.
                    configFragment.updatePresets();
                    break;
                } else {
                    return;
                }
            case 2:
                ConfigFragment2 configFragment2 = (ConfigFragment2) obj;
                if (z) {
                    if (i == R.id.textMode) {
                        configFragment2.switchMode(true);
                    }
                    if (i == R.id.uiMode) {
                        configFragment2.switchMode(false);
                    }
                    break;
                } else {
                    return;
                }
            case 3:
                DanmakuSettingsBinding binding = (DanmakuSettingsBinding) obj;
                if (z) {
                    // Any checked id other than the strip button maps to full_url.
                    binding.githubMode = i == R.id.githubModeStrip ? "strip_scheme" : "full_url";
                    break;
                } else {
                    return;
                }
            case 4:
                SettingsApplier settingsApplier = (SettingsApplier) obj;
                if (z) {
                    settingsApplier.run();
                    break;
                } else {
                    return;
                }
            case 5:
                OptionApplier optionApplier = (OptionApplier) obj;
                if (z) {
                    optionApplier.run();
                    break;
                } else {
                    return;
                }
            default:
                ModeSwitchDialog dialog = (ModeSwitchDialog) obj;
                if (z) {
                    // Unlike case 0, a refused switch to text mode is not rolled back; only a
                    // refused switch to UI mode re-checks the text button.
                    if (i == R.id.textMode) {
                        dialog.switchMode(true);
                    }
                    if (i == R.id.uiMode && !dialog.switchMode(false)) {
                        MaterialButtonToggleGroup toggleGroup2 = (MaterialButtonToggleGroup) dialog.binding.modeGroup;
                        toggleGroup2.m(R.id.textMode, true);
                    }
                    break;
                } else {
                    return;
                }
        }
    }
}
