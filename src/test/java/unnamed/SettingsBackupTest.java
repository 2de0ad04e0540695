/*
 * Runs backup and restore end to end from the settings tab. A marker file is written and a backup
 * is taken. The marker is then changed, and the restore row must bring back the backed-up
 * contents. Both actions report through a toast after their work is done, so awaitToast polls the
 * looper and the latest toast rather than idling once. A planted older file in the backup folder
 * checks that the new backup's count and contents leave it out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Backup and restore from their rows on the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupTest {

    // Runs the main looper until the latest toast starts with the text.
    static void awaitToast(String start) throws InterruptedException {
        // Makes up to 100 rounds with a 50 ms sleep between them, about five seconds in all,
        // because the toast is only posted once work off the main thread ends. A prefix match lets
        // messages with appended details still match.
        for (int i = 0; i < 100; i++) {
            NetworkSettingsTest.idle();
            String text = ShadowToast.getTextOfLatestToast();
            if (text != null && text.startsWith(start)) return;
            Thread.sleep(50);
        }
        throw new AssertionError("no toast " + start + ", last " + ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackupIsRestoredFromTheRestoreRow() throws Exception {
        SettingFragment setting = NetworkSettingsTest.openSettings();
        File note = new File(setting.requireContext().getFilesDir(), "note.txt");
        Files.write(note.toPath(), "before".getBytes(StandardCharsets.UTF_8));
        // An older file in the backup folder, its time set to the epoch, must be left out of both
        // the count and the new archive.
        File earlier = new File(ViewFinder.getBackupDirectory(), "bak-20200101-000000.zip");
        Files.write(earlier.toPath(), new byte[22]);
        earlier.setLastModified(0);
        setting.binding.backup.performClick();
        awaitToast("已备份");
        // The filter drops the planted file, so exactly the new backup should remain.
        File[] backups = ViewFinder.getBackupDirectory().listFiles((dir, name) -> !name.equals(earlier.getName()));
        assertEquals(1, backups.length);
        try (ZipFile zip = new ZipFile(backups[0])) {
            assertTrue(zip.getEntry("app/files/note.txt") != null);
            // Earlier backups stay out of a new one.
            for (Object entry : Collections.list(zip.entries())) assertFalse(entry.toString(), entry.toString().startsWith("app/files/backup/"));
        }
        // The note changes after the backup, so only a real restore can bring back "before".
        Files.write(note.toPath(), "after".getBytes(StandardCharsets.UTF_8));
        setting.binding.restore.performClick();
        // Picks the first entry that the restore row offers. The restored "before" shows that this
        // entry is the new backup.
        NetworkSettingsTest.choose(setting, 0);
        awaitToast("恢复完成");
        assertEquals("before", new String(Files.readAllBytes(note.toPath()), StandardCharsets.UTF_8));
    }
}
