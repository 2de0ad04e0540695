/*
 * Receives the chosen index from a single-choice list on the appearance settings dialog. The
 * selector picks which setting is changed: 0 for language, 1 for size, any other value for UI
 * scale. Language and UI scale ignore a choice equal to the current index. They map the index to a
 * code through a table, with 0 as the fallback, store that code, and then dismiss the dialog.
 * Language then applies the code and posts event 7, while UI scale recreates the activity. Size
 * always stores the raw index and posts event 5.
 */
package unnamed;

public final class SettingsPickerListener implements SingleChoiceListener {
    public final int selector;
    public final SettingsAppearanceDialog settingsFragment;

    public SettingsPickerListener(SettingsAppearanceDialog settingsFragment, int selector) {
        this.selector = selector;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onSelected(int index) {
        int selector = this.selector;
        // Stays 0 unless the chosen code is found in the table. An index outside the table
        // therefore stores 0.
        int matched = 0;
        SettingsAppearanceDialog fragment = this.settingsFragment;
        switch (selector) {
            case 0:
                if (index != KeywordType.getLanguageIndex()) {
                    // The name array is indexed before the code bounds check, so index must be
                    // valid for languageNames.
                    fragment.languageText.setText(fragment.languageNames[index]);
                    int codeValue;
                    if (index >= 0) {
                        int[] languageCodes = KeywordType.LANGUAGE_CODES;
                        if (index < languageCodes.length) {
                            codeValue = languageCodes[index];
                        } else {
                            codeValue = 0;
                        }
                    } else {
                        codeValue = 0;
                    }
                    int[] languageCodes = KeywordType.LANGUAGE_CODES;
                    // For a valid index, the code read from the table is found again here. For
                    // example, index 2 stores LANGUAGE_CODES[2].
                    for (int candidate : languageCodes) {
                        if (candidate == codeValue) {
                            matched = codeValue;
                            break;
                        }
                    }
                    Prefs.put(matched, "language");
                    KeywordType.applyLanguage(matched);
                    fragment.dismiss();
                    // The code is stored and applied, and the dialog dismissed, before event 7 is
                    // posted.
                    EventDispatcher.getDefault().post(new PlayerEvent(7));
                    return;
                }
                return;
            case 1:
                // Size has no same-value check. It stores the index itself rather than a table
                // code.
                fragment.sizeText.setText(fragment.sizeNames[index]);
                Prefs.put(index, "size");
                EventDispatcher.getDefault().post(new PlayerEvent(5));
                return;
            default:
                if (index != KeywordType.getUiScaleIndex()) {
                    fragment.uiScaleText.setText(fragment.uiScaleNames[index]);
                    int codeValue;
                    if (index >= 0) {
                        int[] uiScaleCodes = KeywordType.UI_SCALE_CODES;
                        if (index < uiScaleCodes.length) {
                            codeValue = uiScaleCodes[index];
                        } else {
                            codeValue = 0;
                        }
                    } else {
                        codeValue = 0;
                    }
                    int[] uiScaleCodes = KeywordType.UI_SCALE_CODES;
                    for (int candidate : uiScaleCodes) {
                        if (candidate == codeValue) {
                            matched = codeValue;
                            break;
                        }
                    }
                    // The code is stored before the dialog is dismissed and the hosting activity
                    // is recreated.
                    Prefs.put(matched, "ui_scale");
                    fragment.dismiss();
                    fragment.requireActivity().recreate();
                    return;
                }
                return;
        }
    }
}
