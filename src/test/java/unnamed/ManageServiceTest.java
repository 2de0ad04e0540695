/*
 * Clicks the management row in the enhance list and checks three things: the row asks for the
 * management service to start, the dialog it shows carries the page address, and the dialog's stop
 * button asks for the same service to stop. In between, the test creates the service from the
 * captured intent itself. It then fetches the page over HTTP to confirm it offers the push form.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.service.ManageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web management page, opened from its row in the enhance list. */
@RunWith(RobolectricTestRunner.class)
public class ManageServiceTest {

    @Test
    public void theManageRowStartsTheServiceAndServesThePage() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Storage permission and an sdcard external dir are set up before the row is clicked.
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        SettingsFragment enhance = NetworkSettingsTest.openEnhance(NetworkSettingsTest.openSettings());
        // The click only records a start request on the shadow application; the service object is
        // not created here.
        enhance.binding.managePage.performClick();
        NetworkSettingsTest.idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ManageService.class.getName(), started.getComponent().getClassName());
        assertEquals(ManageService.ACTION_START, started.getAction());
        // The dialog shown after the click is the latest one, and its message must include the
        // service's page address.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.message)).getText().toString();
        assertTrue(message, message.contains(ManageService.getUrl()));
        // The service keeps the page up in the foreground; the page offers to push an address.
        Robolectric.buildService(ManageService.class, started).create().startCommand(0, 1);
        // After create and startCommand, the service has set its static instance and is serving
        // the page that the fetch reads.
        assertNotNull(ManageService.instance);
        assertTrue(HttpClients.getString(ManageService.getUrl()).contains("action=\"/action?do=push\""));
        // The stop button must produce a stop request for the same service class.
        dialog.findViewById(R.id.stop).performClick();
        assertEquals(ManageService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
