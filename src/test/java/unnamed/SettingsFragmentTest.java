package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.chip.ChipGroup;
import com.tornerix.android.tv.bean.NovelSourceConfig;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The enhance list: the novel source manager keeps the sites picked as chips. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    @Test
    public void aTypedNovelSourceIsAddedToTheDefaultsAndSaved() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screens.openEnhance(home).binding.novelSource.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ChipGroup chips = dialog.findViewById(com.lanmo.android.lab.R.id.enabledChips);
        // Nothing saved yet: the default rules are shown.
        assertEquals(NovelSourceConfig.defaultRules().size(), chips.getChildCount());
        ((EditText) dialog.findViewById(com.lanmo.android.lab.R.id.ruleInput)).setText("起点");
        dialog.findViewById(com.lanmo.android.lab.R.id.add).performClick();
        assertEquals(NovelSourceConfig.defaultRules().size() + 1, chips.getChildCount());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("小说", "书", "novel", "起点"), NovelSourceConfig.get().getEnabledSites());
    }
}
