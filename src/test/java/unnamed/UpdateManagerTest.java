package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lanmo.android.lab.R;
import com.tornerix.android.tv.bean.Update;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The checks a downloaded update passes before it is installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    // Verifies the file against the manifest and returns the message shown; a refused file is deleted.
    private static String verify(String content, long size, String sha256) throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update.apk");
        if (content != null) Files.write(apk.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Update update = Update.empty("stable");
        update.size = size;
        update.sha256 = sha256;
        UpdateManager.INSTANCE.verifyDownload(apk, update);
        NetworkSettingsTest.idle();
        assertFalse(apk.exists());
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aDownloadIsRefusedAtTheFirstCheckItFails() throws Exception {
        assertEquals(text(R.string.update_download_invalid), verify(null, 0, null));
        assertEquals(text(R.string.update_download_incomplete), verify("apk", 4, null));
        // The SHA-256 of "apk", in capitals: size and hash pass, but the file is no APK of this app.
        assertEquals(text(R.string.update_download_checksum), verify("apk", 3, "00"));
        assertEquals(text(R.string.update_download_identity), verify("apk", 3, "DD37C2D7274F7EA982CB83390C36918FEE9CE8889073C44B68CDC00BDB8C3E04"));
    }
}
