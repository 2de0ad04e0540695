/*
 * Drives the appearance dialog on a live home activity under Robolectric and checks what each
 * picker choice stores in Prefs and shows in the dialog's text rows. A SettingsPickerListener is
 * built from the dialog and a picker index, and its onSelected call stands in for a user's pick.
 * These tests use index 0 for language, 1 for size and 2 for UI scale. The main looper is idled
 * after a pick so that any posted dismissal or screen rebuild has run before the dialog or
 * activity state is checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Appearance settings: language, text size and UI scale picked in their dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAppearanceDialogTest {

    /**
     * show only commits a fragment transaction, so the looper is idled to attach the dialog and
     * bind its views before the caller reads its text fields.
     */
    private SettingsAppearanceDialog open(HomeActivity activity) {
        SettingsAppearanceDialog dialog = new SettingsAppearanceDialog();
        dialog.show(activity.getSupportFragmentManager(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void pickingAScaleStoresItsPercentAndRebuildsTheScreen() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsAppearanceDialog dialog = open(activity);
        assertEquals("默认", dialog.uiScaleText.getText().toString());
        // Option 2 of the scale picker is expected to be stored as the percent 90, not as the
        // index 2, and to be shown as "90%".
        new SettingsPickerListener(dialog, 2).onSelected(2);
        assertEquals(90, Prefs.getInt("ui_scale", 0));
        assertEquals("90%", dialog.uiScaleText.getText().toString());
        // The screen rebuild is posted, so the old activity counts as destroyed only after the
        // looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void languageAndSizeAreStoredAndTheSameLanguageIsSkipped() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingsAppearanceDialog dialog = open(activity);
        // Option 3 of the language picker is stored as its index, and the default locale is
        // expected to switch at once, before any idle.
        new SettingsPickerListener(dialog, 0).onSelected(3);
        assertEquals(3, Prefs.getInt("language", 0));
        assertEquals("English", dialog.languageText.getText().toString());
        assertEquals(Locale.ENGLISH.getLanguage(), Locale.getDefault().getLanguage());
        shadowOf(Looper.getMainLooper()).idle();
        // A changed language closes the dialog once queued work has run.
        assertFalse(dialog.isAdded());
        dialog = open(activity);
        // Picking the language that is already stored changes nothing, so the freshly opened
        // dialog stays attached.
        new SettingsPickerListener(dialog, 0).onSelected(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isAdded());
        new SettingsPickerListener(dialog, 1).onSelected(2);
        // The fallback of 1 differs from the expected 2, so a missing value cannot pass this
        // check.
        assertEquals(2, Prefs.getInt("size", 1));
        assertEquals("大", dialog.sizeText.getText().toString());
    }
}
