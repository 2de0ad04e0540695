package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitCloudAccountStore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.revwalk.RevWalk;
import org.eclipse.jgit.treewalk.TreeWalk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Git cloud, opened from the enhance list, with a bare repository on this machine as the remote. */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentTest {

    /**
     * Clicks the child of the actions bar whose text equals action exactly; every child is cast to
     * TextView, and a label that is not found fails the test.
     */
    private static void click(CloudFragment cloud, String action) {
        for (int i = 0; i < cloud.binding.actions.getChildCount(); i++) {
            TextView button = (TextView) cloud.binding.actions.getChildAt(i);
            if (button.getText().toString().equals(action)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no action " + action);
    }

    // Runs the main looper until the fragment's job has ended.
    private static void await(CloudFragment cloud) throws InterruptedException {
        // Up to 200 rounds of idling the main looper, then a 50 ms sleep, about ten seconds in
        // all; it returns as soon as running is false after an idle, and on timeout fails with the
        // status text.
        for (int i = 0; i < 200; i++) {
            NetworkSettingsTest.idle();
            if (!cloud.running) return;
            Thread.sleep(50);
        }
        throw new AssertionError("job still running: " + cloud.binding.status.getText());
    }

    // The names of the files of the repository's head commit under the folder.
    private static String files(File bare, String folder) throws Exception {
        StringBuilder names = new StringBuilder();
        try (Repository repository = Git.open(bare).getRepository(); RevWalk walk = new RevWalk(repository)) {
            // Resolves HEAD, so only the commit HEAD points to is read; files on other branches
            // are not listed.
            ObjectId head = repository.resolve("HEAD");
            try (TreeWalk tree = new TreeWalk(repository)) {
                tree.addTree(walk.parseCommit(head).getTree());
                // Recursive mode yields files, not folders, by their full path; each match adds
                // the path and a newline, a folder of "" matches every path, and an empty tree
                // gives "".
                tree.setRecursive(true);
                while (tree.next()) if (tree.getPathString().startsWith(folder)) names.append(tree.getPathString()).append('\n');
            }
        }
        return names.toString();
    }

    /**
     * The bare remote made by the last openRepository call, read by the tests' checks.
     */
    private File bare;

    // A bare repository with one commit on this machine; the account names it as a plain git
    // remote, and the git cloud (from the enhance list) opens it by name.
    private CloudFragment openRepository() throws Exception {
        // root holds both the working repository and the bare clone; the account's URL is root,
        // and the bare clone's folder name, notes, is the name opened below.
        File root = Files.createTempDirectory("remote").toFile();
        File work = new File(root, "work");
        // A working repository on branch main with one commit holding README with the text notes,
        // used only as the clone source.
        try (Git git = Git.init().setDirectory(work).setInitialBranch("main").call()) {
            Files.write(new File(work, "README").toPath(), "notes".getBytes(StandardCharsets.UTF_8));
            git.add().addFilepattern("README").call();
            git.commit().setMessage("first").setAuthor("me", "me@example.com").setCommitter("me", "me@example.com").call();
        }
        bare = new File(root, "notes");
        // The bare clone is the remote the fragment talks to; close releases the returned Git
        // handle.
        Git.cloneRepository().setURI(work.toURI().toString()).setDirectory(bare).setBare(true).call().close();
        GitCloudAccountStore.save(new GitAccount("git", "me", "", "file://" + root.getPath()));

        SettingsFragment enhance = NetworkSettingsTest.openEnhance(NetworkSettingsTest.openSettings());
        enhance.binding.gitCloud.performClick();
        NetworkSettingsTest.idle();
        CloudFragment cloud = null;
        // The last CloudFragment in the fragment manager is kept; cloud stays null if none was
        // added, and await then throws on it.
        for (Object fragment : enhance.requireActivity().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CloudFragment) cloud = (CloudFragment) fragment;
        }
        // The fragment's first job has to end before its actions are clicked.
        await(cloud);
        click(cloud, "按名称打开");
        AlertDialog open = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name goes into the first TextInputEditText found under the dialog's decor view.
        find(open.getWindow().getDecorView(), TextInputEditText.class).setText("notes");
        open.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(cloud);
        // A second wait covers a job started after the first one ended; it returns at once if
        // nothing is running.
        await(cloud);
        assertNotNull(cloud.binding.status.getText().toString(), cloud.repo);
        // The default branch must come from the remote, here main as set when the work repository
        // was made.
        assertEquals("main", cloud.repo.defaultBranch);
        // The opened repository's files are listed.
        assertNotNull(CloudFragment.findRow(cloud.binding.listContainer, "README"));
        return cloud;
    }

    @Test
    public void aBackupGoesToTheRepositoryAndComesBack() throws Exception {
        CloudFragment cloud = openRepository();
        File note = new File(cloud.requireContext().getFilesDir(), "note.txt");
        Files.write(note.toPath(), "before".getBytes(StandardCharsets.UTF_8));
        click(cloud, "备份");
        await(cloud);
        // Paths are joined with newlines and matches covers the whole string, so exactly one file
        // must be in the backup folder, named bak-, eight digits, a dash, six digits, then .zip.
        assertTrue(files(bare, "apps/webhtv/backup/").matches("apps/webhtv/backup/bak-\\d{8}-\\d{6}\\.zip\n"));

        Files.write(note.toPath(), "after".getBytes(StandardCharsets.UTF_8));
        // This action asks for confirmation; its positive button is pressed next.
        click(cloud, "恢复");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(cloud);
        // The note holds again what it held when the backup was taken.
        assertEquals("before", new String(Files.readAllBytes(note.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aCheckedFileIsEditedAndThenDeletedInTheRepository() throws Exception {
        CloudFragment cloud = openRepository();
        // Clicking the README row checks it, so the edit and delete actions below act on that
        // file.
        CloudFragment.findRow(cloud.binding.listContainer, "README").performClick();
        click(cloud, "编辑");
        await(cloud);
        AlertDialog editor = (AlertDialog) ShadowDialog.getLatestDialog();
        find(editor.getWindow().getDecorView(), TextInputEditText.class).setText("edited");
        editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(cloud);
        // A fresh clone of the bare remote shows the edit reached it as a commit.
        File copy = Files.createTempDirectory("copy").toFile();
        Git.cloneRepository().setURI(bare.toURI().toString()).setDirectory(copy).call().close();
        assertEquals("edited", new String(Files.readAllBytes(new File(copy, "README").toPath()), StandardCharsets.UTF_8));

        click(cloud, "删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(cloud);
        // An empty result means the head commit's tree has no files left.
        assertEquals("", files(bare, ""));
    }

    @Test
    public void aPickedDocumentIsUploadedToTheOpenFolder() throws Exception {
        CloudFragment cloud = openRepository();
        File picked = new File(cloud.requireContext().getCacheDir(), "todo.txt");
        Files.write(picked.toPath(), "milk".getBytes(StandardCharsets.UTF_8));
        // Picking the first item of the dialog's list starts a document chooser; its result is
        // then delivered with the file Uri of picked.
        click(cloud, "上传");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        android.app.Activity activity = cloud.requireActivity();
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picked)));
        await(cloud);
        assertEquals("README\ntodo.txt\n", files(bare, ""));
    }

    @Test
    public void clearingTheWorktreeRemovesTheLocalCopy() throws Exception {
        CloudFragment cloud = openRepository();
        // The local worktree path is worked out from the account and repository; opening the
        // repository put a checkout there.
        File worktree = com.tornerix.android.tv.gitcloud.GitCloudPaths.worktree(cloud.account, cloud.repo);
        assertTrue(new File(worktree, "README").exists());
        click(cloud, "清理工作区");
        await(cloud);
        assertFalse(worktree.exists());
        // Only the local copy is removed; the remote's head still lists README.
        assertEquals("README\n", files(bare, ""));
    }

    @Test
    public void aChosenSyncPathGoesWithTheBackup() throws Exception {
        // A Notes folder in external storage holding one file; it is the path picked in the dialog
        // below.
        File notes = new File(android.os.Environment.getExternalStorageDirectory(), "Notes");
        notes.mkdirs();
        Files.write(new File(notes, "a.txt").toPath(), "synced".getBytes(StandardCharsets.UTF_8));
        SettingFragment setting = NetworkSettingsTest.openSettings();
        SettingsFragment enhance = NetworkSettingsTest.openEnhance(setting);
        enhance.binding.gitCloud.performClick();
        NetworkSettingsTest.idle();
        CloudFragment cloud = (CloudFragment) enhance.requireActivity().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CloudFragment).findFirst().get();
        click(cloud, "同步路径");
        NetworkSettingsTest.idle();
        // The sync path dialog is taken as the cloud fragment's first child fragment.
        SyncPathDialog paths = (SyncPathDialog) cloud.getChildFragmentManager().getFragments().get(0);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) paths.binding.titleText;
        // RecyclerView binds rows only during layout, so it is measured and laid out at 1000 by
        // 1000 before a holder is looked up; without this the lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The holder's adapter position is the index in entries of the DirectoryEntry named Notes.
        EntryAdapter.Holder row = (EntryAdapter.Holder) list.findViewHolderForAdapterPosition(paths.entries.indexOf(paths.entries.stream().filter(e -> ((DirectoryEntry) e).name.equals("Notes")).findFirst().get()));
        // Checking the row's box picks the Notes folder; the captionText view is clicked right
        // after.
        row.check.performClick();
        ((View) paths.binding.captionText).performClick();
        // The next backup holds the chosen folder.
        setting.binding.backup.performClick();
        SettingsBackupTest.awaitToast("已备份");
        // The first file listed in the backup folder is opened as the zip; the picked folder
        // appears under storage/ by its path below external storage.
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(ViewFinder.getBackupDirectory().listFiles()[0])) {
            assertNotNull(zip.getEntry("storage/Notes/a.txt"));
        }
    }

    @Test
    public void theLanServiceServesTheOpenedRepositories() throws Exception {
        CloudFragment cloud = openRepository();
        // Three actions are clicked by label in turn, ending with the LAN service, and await waits
        // for it to start.
        click(cloud, "仓库");
        click(cloud, "账号");
        click(cloud, "局域网服务");
        await(cloud);
        File copy = Files.createTempDirectory("copy").toFile();
        // The clone uses the git protocol on its default port 9418 at the path /git/me/notes and
        // gets README with the text notes from the first commit.
        Git.cloneRepository().setURI("git://127.0.0.1/git/me/notes").setDirectory(copy).call().close();
        assertEquals("notes", new String(Files.readAllBytes(new File(copy, "README").toPath()), StandardCharsets.UTF_8));
        // The LAN service is turned off and waited on before the test ends.
        click(cloud, "关闭局域网服务");
        await(cloud);
    }

    /**
     * Depth-first search from view, the view itself included, for the first view of type; returns
     * null if there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
