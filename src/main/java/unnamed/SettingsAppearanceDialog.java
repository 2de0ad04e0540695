/*
 * Builds the appearance dialog and wires its three rows to single-choice lists.
 * createDialogBuilder inflates the layout and finds the three value labels, onPrepareDialog loads
 * the name arrays and writes the current choices into those labels, and onDialogReady gives each
 * row a click listener. That order is needed: the later steps use the root view, labels and arrays
 * set by the earlier ones. Each pick goes to a SettingsPickerListener with index 0 for language, 1
 * for size, 2 for UI scale.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

/**
 * The appearance dialog of the settings page: language, text size and UI scale, each picked from
 * a list (SettingsPickerListener stores the choice).
 */
public final class SettingsAppearanceDialog extends BaseDialogFragment {
    public MaterialTextView languageText;
    public MaterialTextView sizeText;
    public MaterialTextView uiScaleText;
    public String[] languageNames;
    public String[] sizeNames;
    public String[] uiScaleNames;
    public View root;

    @Override
    public final DialogBuilder createDialogBuilder() {
        // Kept in a field because onDialogReady finds the row views through it.
        root = getLayoutInflater().inflate(R.layout.dialog_setting_appearance, null, false);
        languageText = root.findViewById(R.id.languageText);
        sizeText = root.findViewById(R.id.sizeText);
        uiScaleText = root.findViewById(R.id.uiScaleText);
        return ThemeUtil.createBuilder(requireActivity()).setTitle(R.string.setting_appearance).setView(root);
    }

    @Override
    public final void onPrepareDialog() {
        languageNames = getResources().getStringArray(R.array.select_language);
        sizeNames = getResources().getStringArray(R.array.select_size);
        uiScaleNames = getResources().getStringArray(R.array.select_ui_scale);
        languageText.setText(languageNames[KeywordType.getLanguageIndex()]);
        // The same KeywordType.get call is repeated for the size list in onDialogReady, so the
        // label and the checked row come from one reading.
        sizeText.setText(sizeNames[KeywordType.get(0, "size", 1, sizeNames.length - 1)]);
        uiScaleText.setText(uiScaleNames[KeywordType.getUiScaleIndex()]);
    }

    @Override
    public final void onDialogReady() {
        // The current index is read again at each click, so the list checks the value stored at
        // that moment rather than the one read when the dialog was prepared.
        root.findViewById(R.id.language).setOnClickListener(view -> ChoiceDialog.showSingleChoiceOfFragment(this, R.string.setting_language, languageNames, KeywordType.getLanguageIndex(), new SettingsPickerListener(this, 0)));
        root.findViewById(R.id.size).setOnClickListener(view -> ChoiceDialog.showSingleChoiceOfFragment(this, R.string.setting_size, sizeNames, KeywordType.get(0, "size", 1, sizeNames.length - 1), new SettingsPickerListener(this, 1)));
        root.findViewById(R.id.uiScale).setOnClickListener(view -> ChoiceDialog.showSingleChoiceOfFragment(this, R.string.setting_ui_scale, uiScaleNames, KeywordType.getUiScaleIndex(), new SettingsPickerListener(this, 2)));
    }
}
