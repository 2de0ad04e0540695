/*
 * Covers the remote trust row of the enhance list. The server setup inside the row's dialog must
 * refuse a blank address, and must store a profile for a real address along with the state of its
 * enable box. Once a device is added to that profile and the list is refreshed, clicking the
 * device's row must first show a confirmation that names the device.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;
import com.tornerix.android.tv.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Remote trust (enhance row 16): the server setup makes the profile; a trusted device's row asks before a sync. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTrustPageTest {

    @Test
    public void setupStoresTheProfileAndADeviceRowAsksBeforeSyncing() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The enhance list is added to home without a container and with commitNow, so its binding
        // exists before the click.
        SettingsFragment enhance = new SettingsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(enhance, null).commitNow();
        enhance.binding.remoteTrust.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ConfigUtils keeps the dialog's state in a static reference, and the test drives its
        // views directly through it.
        ConfigState state = ConfigUtils.stateRef.get();
        assertTrue(state.dialog.isShowing());
        // The message line opens the server setup; an address that is no server is refused.
        state.messageView.performClick();
        // A blank address confirmed by the list's fourth child stores no profile.
        state.serverInput.setText(" ");
        state.listLayout.getChildAt(3).performClick();
        assertNull(RemoteStore.firstProfile());
        // The address is saved with the enable box's state, which is unchecked here. The setup
        // then returns to step 0 and empties the list.
        state.serverInput.setText("http://localhost:9");
        state.enableCheckBox.setChecked(false);
        state.listLayout.getChildAt(3).performClick();
        RemoteModels.RemoteProfile profile = RemoteStore.firstProfile();
        assertEquals("http://localhost:9", profile.serverOrigin);
        assertEquals(false, profile.enabled);
        assertEquals(0, state.trustStep);
        assertEquals(0, state.listLayout.getChildCount());

        // A group holding one device named Bedroom is added to the stored profile.
        // onDeviceStatusRefreshed rebuilds the list from the store, so the device row becomes
        // child 0.
        RemoteModels.RemoteGroup group = new RemoteModels.RemoteGroup();
        group.groupToken = "group";
        RemoteModels.RemoteDevice device = new RemoteModels.RemoteDevice();
        device.deviceId = "tv2";
        device.name = "Bedroom";
        group.devices.add(device);
        profile.groups.add(group);
        RemoteStore.upsertProfile(profile);
        ConfigUtils.onDeviceStatusRefreshed(activity, state);
        state.listLayout.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the device row shows a confirmation dialog that names the device and has a
        // positive button.
        CustomDialog confirm = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.remote_trust_sync_confirm, "Bedroom"), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        assertNotNull(confirm.findViewById(R.id.positive));
    }
}
