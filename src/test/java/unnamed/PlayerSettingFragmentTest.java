/*
 * Opens the player settings page through the settings tab's player row and works its dialogs. An
 * edited user agent must be stored, shown in its row, and close its dialog. In the player buttons
 * dialog, hiding the first button and then moving it must update the enabled-count summary and be
 * kept in ListStore's stored order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The player settings page, opened from the settings tab: the user agent and the player's buttons. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSettingFragmentTest {

    /**
     * The player row adds its page to home's support fragment manager, not to the settings
     * fragment's child manager, so the page is looked up there. The method fails if no page was
     * added.
     */
    private static PlayerSettingFragment playerSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("nav_position", 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ((SettingFragment) home.pagerAdapter.getItem(1)).binding.player.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof PlayerSettingFragment) return (PlayerSettingFragment) page;
        }
        throw new AssertionError("no player settings page");
    }

    @Test
    public void anEditedUserAgentIsSavedAndShownInItsRow() {
        PlayerSettingFragment player = playerSettings();
        // The row's dialog is the latest one shown once the looper has idled.
        player.binding.ua.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userAgentInput)).setText("TestAgent/1.0");
        // The positive button stores the value: KeywordType.getUa() returns it, the row shows it,
        // and the dialog is dismissed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("TestAgent/1.0", KeywordType.getUa());
        assertEquals("TestAgent/1.0", player.binding.uaText.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aHiddenAndAMovedButtonAreKeptInTheStoredOrder() {
        PlayerSettingFragment player = playerSettings();
        player.binding.playerButtons.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Rows of the button list are children of this RecyclerView, and child 0 is the first
        // stored button.
        RecyclerView list = dialog.findViewById(R.id.recycler);
        View first = list.getChildAt(0);
        // The first button (speed) is hidden, then moved one down.
        first.findViewById(R.id.visible).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The summary counts enabled buttons against the total. With one button hidden, it reads
        // total - 1 of total.
        int total = ListStore.entries.size();
        assertEquals(player.getString(R.string.player_button_config_summary, total - 1, total), player.binding.playerButtonsText.getText().toString());
        // The first row's one enabled move button takes it one down.
        View move = list.getChildAt(0).findViewById(R.id.up);
        // The view with id up is the move control that must be enabled on the first row. Clicking
        // it swaps the first two entries, as the stored order then shows.
        assertTrue(move.isEnabled());
        move.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // loadDefaults reads the stored order. scale is now first, and speed is second and still
        // disabled, so the hidden state survives the move.
        assertEquals("scale", ListStore.loadDefaults().get(0).label);
        assertEquals("speed", ListStore.loadDefaults().get(1).label);
        assertFalse(ListStore.loadDefaults().get(1).enabled);
    }
}
