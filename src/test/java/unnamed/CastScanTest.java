/*
 * Walks the QR path of CastFragment attached to HomeActivity: the primary button starts
 * ScanActivity for a result, the scan screen builds as far as ZXing's barcode view, and a scan
 * result holding a local server's address makes the fragment list the one device that server
 * describes. The DLNA cast service is made unbindable, so the only device that can appear is the
 * one from the scanned address. The test then waits with AppShellTest.await until the device list
 * fills.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.sun.net.httpserver.HttpServer;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.service.DLNACastService;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.ScanActivity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** QR scan from the cast sheet: the scan screen opens, and a scanned address adds its device. */
@RunWith(RobolectricTestRunner.class)
public class CastScanTest {

    @Test
    public void aScannedAddressAddsItsDevice() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The /device reply is the device JSON; its name is checked below, while the device's
        // address comes from the scanned URL.
        server.createContext("/device", exchange -> {
            byte[] body = "{\"uuid\":\"tv-2\",\"name\":\"客厅电视\",\"type\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // No DLNA service on the host: only app devices are found.
            shadowOf(home.getApplication()).declareComponentUnbindable(new ComponentName(home, DLNACastService.class));
            CastFragment cast = new CastFragment();
            cast.attachTo(home);
            shadowOf(Looper.getMainLooper()).idle();
            ((android.view.View) cast.binding.primaryButton).performClick();
            // The scan is started for a result, so it is read from the record of activities
            // started for a result, not the plain started-activity one.
            Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            // The scan screen comes up as far as the camera.
            ScanActivity screen = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
            // Setup must leave the scan screen open and holding ZXing's DecoratedBarcodeView.
            assertFalse(screen.isFinishing());
            assertTrue(screen.findViewById(com.google.zxing.client.android.R.id.zxing_barcode_scanner) instanceof DecoratedBarcodeView);
            String address = "http://127.0.0.1:" + server.getAddress().getPort();
            // The result is delivered by hand with the scanned text in the SCAN_RESULT extra, the
            // key ZXing's scan intents use for it.
            shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", address));
            // Waits up to ten seconds for the adapter's current list to hold exactly one device.
            AppShellTest.await(() -> cast.deviceAdapter.getCurrentList().size() == 1);
            Device device = cast.deviceAdapter.getCurrentList().get(0);
            assertEquals("客厅电视", device.getName());
            // The device's ip is the whole scanned URL, scheme and port included.
            assertEquals(address, device.getIp());
        } finally {
            server.stop(0);
        }
    }
}
