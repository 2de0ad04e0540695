/*
 * Shares a JavaScript file into SourceImportActivity through an ACTION_SEND intent. It checks that
 * the stream is copied under the app's files directory and registered as the only local source.
 * Robolectric's content resolver shadow serves the bytes for the content URI. The activity imports
 * on its own and finishes. The test waits for isFinishing before reading the copy, the stored site
 * list and the toast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tornerix.android.tv.ui.activity.SourceImportActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A script shared from another app becomes a local source. */
@RunWith(RobolectricTestRunner.class)
public class SourceImportActivityTest {

    @Test
    public void aSharedScriptIsCopiedAndAddedAsALocalSource() throws Exception {
        // With local_sites cleared, a count of 1 shows the import added exactly one entry.
        Prefs.remove("local_sites");
        Uri uri = Uri.parse("content://files.other.app/document/site.js");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream("export default {}".getBytes(StandardCharsets.UTF_8)));
        // The shared file travels as a content URI in EXTRA_STREAM, with a JavaScript MIME type.
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/javascript").putExtra(Intent.EXTRA_STREAM, uri);
        SourceImportActivity activity = Robolectric.buildActivity(SourceImportActivity.class, share).setup().get();
        Screens.await(activity::isFinishing);
        // The copy keeps the URI's last path segment, site.js, as its file name under
        // localSource/imported.
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "localSource/imported/site.js");
        assertEquals("export default {}", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        List<com.tornerix.android.tv.bean.Site> sites = AppSettings.getLocalSites();
        assertEquals(1, sites.size());
        // The new site points at the copy by its absolute path in ext, and its type is 4.
        assertEquals(copy.getAbsolutePath(), sites.get(0).getExt());
        assertEquals(4, (int) sites.get(0).getType());
        // The toast is expected to carry the number of imported sources.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1"));
        assertTrue(activity.isFinishing());
    }
}
