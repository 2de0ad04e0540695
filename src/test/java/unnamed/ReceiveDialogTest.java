/*
 * Posts form data to the app's local server at /action, as another device would, and follows the
 * result through the open home screen. A cast opens a ReceiveDialog inside the VOD fragment, and
 * its play button starts VideoActivity. A push without a url is refused with 400. A push with a
 * url restarts HomeActivity, which then starts VideoActivity with the address as its "id" extra.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.github.catvod.Proxy;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Casts and pushes from other devices, received by the app's local server while home is open. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveDialogTest {

    // The status and body of the local server's answer to the action.
    private static String post(String action, FormBody form) throws Exception {
        // The action name goes in the do query parameter, and the form is the POST body.
        Request request = new Request.Builder().url("http://127.0.0.1:" + Proxy.getPort() + "/action?do=" + action).post(form).build();
        // try-with-resources closes the response. Joining the code and the body lets a test check
        // both at once, for example "400 " for a refusal with an empty body.
        try (Response response = HttpClients.shared.client(true).newCall(request).execute()) {
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void aCastTitleIsShownAndPlayed() throws Exception {
        File file = File.createTempFile("vod", ".json");
        // The config has one site, site1, which is also how the cast history key below begins.
        Files.write(file.toPath(), "{\"sites\":[{\"key\":\"site1\",\"name\":\"Site\",\"type\":3,\"api\":\"csp_Test\"}]}".getBytes(StandardCharsets.UTF_8));
        AppState.instance.applyConfig(Config.find("file://" + file.getPath(), 0).update());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VodFragment vod = (VodFragment) home.pagerAdapter.getItem(0);
        NetworkSettingsTest.idle();
        FormBody form = new FormBody.Builder()
                .add("device", "{\"uuid\":\"u1\",\"name\":\"Living room\",\"ip\":\"http://127.0.0.1:1\",\"type\":0}")
                .add("history", "{\"key\":\"site1@@@vod1@@@0\",\"vodName\":\"三体\",\"vodPic\":\"\"}")
                .build();
        // The sending device (CastFragment) takes only "OK" as success.
        assertEquals("200 OK", post("cast", form));
        ReceiveDialog dialog = null;
        // The dialog appears only after work posted to the main looper has run. The loop idles the
        // looper and sleeps 20 ms per round, for at most 100 rounds, until a ReceiveDialog shows
        // up among the VOD fragment's children.
        for (int i = 0; i < 100 && dialog == null; i++) {
            NetworkSettingsTest.idle();
            for (Object fragment : vod.getChildFragmentManager().getFragments()) {
                if (fragment instanceof ReceiveDialog) dialog = (ReceiveDialog) fragment;
            }
            Thread.sleep(20);
        }
        assertNotNull(dialog);
        // The dialog shows the history's vodName as the title and the sending device's name as its
        // source.
        assertEquals("三体", ((android.widget.TextView) dialog.binding.name).getText().toString());
        assertEquals("Living room", ((android.widget.TextView) dialog.binding.from).getText().toString());
        ((android.view.View) dialog.binding.play).performClick();
        NetworkSettingsTest.idle();
        // Play starts VideoActivity from home.
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aPushedAddressIsPlayed() throws Exception {
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        NetworkSettingsTest.idle();
        // A push without a url field gets 400 with an empty body.
        assertEquals("400 ", post("push", new FormBody.Builder().build()));
        assertEquals("200 OK", post("push", new FormBody.Builder().add("url", "http://127.0.0.1:1/movie.mp4").build()));
        // The home screen takes the address and opens it for playback.
        Intent pushed = Shadows.shadowOf(home.getApplication()).getNextStartedActivity();
        // The push is started on the application and targets HomeActivity itself. newIntent then
        // delivers it to the running home, which starts VideoActivity.
        assertEquals(HomeActivity.class.getName(), pushed.getComponent().getClassName());
        controller.newIntent(pushed);
        Intent started = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/movie.mp4", started.getStringExtra("id"));
    }
}
