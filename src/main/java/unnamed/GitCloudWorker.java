/*
 * Drives a Git-backed cloud drive screen, with the mode fixed at construction choosing what each
 * callback does. onSelected starts a document or folder picker through the presenter's launchers.
 * Picker results handled in onActivityResult queue an UploadTask or a CallbackRouter download
 * through the presenter's runTask. run() does the blocking repository and file work using the
 * presenter's provider, account, token and repo, then hands results on through App.post. Backup
 * and restore create extra instances in modes 8 and 7, whose onEvent relays progress to the
 * presenter.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.gitcloud.GitCloudPaths;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.drive.CommitResult;
import com.tornerix.android.tv.gitcloud.drive.FileChange;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

import java.time.LocalDateTime;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One object serves several callbacks, and `mode` picks the behaviour. In onActivityResult(), 0 is folder upload,
 * 1 is download to a folder, and anything else is single-file upload. In run(), 2 lists repos, 3
 * backs up, 5 clears the worktree, and anything else restores.
 */
public final class GitCloudWorker implements ActivityResultCallback, CloudJob, SingleChoiceListener, PacketListener
{
    /**
     * Set once at construction; each callback branches on it, so an instance only follows the
     * paths its mode selects.
     */
    public final int mode;
    /**
     * Screen whose launchers, selection, account, token, repo and Git client the callbacks read,
     * and whose progress display they update.
     */
    public final CloudFragment presenter;

    public GitCloudWorker(CloudFragment presenter, int mode)
    {
        this.mode = mode;
        this.presenter = presenter;
    }

    /**
     * Both branches report the same way: the percentage, a status line from formatStatus, and true
     * as the last argument when percent is 0 or below.
     */
    @Override
    public void onEvent(int percent, long done, long total, String label) {
        switch(this.mode) {
            case 7:
                presenter.showProgress(percent, CloudFragment.formatStatus(done, total, label), percent <= 0);
                return;
            default:
                presenter.showProgress(percent, CloudFragment.formatStatus(done, total, label), percent <= 0);
                return;
        }
    }

    /**
     * Index 0 opens a single-document picker through pickFileLauncher; any other index opens a
     * folder-tree picker through pickFolderLauncher.
     */
    @Override
    public void onSelected(int which)
    {
        CloudFragment that = presenter;
        Intent intent0;
        Intent intent;
        if(which == 0) {
            intent = new Intent("android.intent.action.OPEN_DOCUMENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("*/*");
            // Asks the system picker to also show advanced storage locations.
            intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
            that.pickFileLauncher.launch(Intent.createChooser(intent, "选择文件"));
        }
        else {
            intent0 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            intent0.addFlags(65);
            intent0.putExtra("android.content.extra.SHOW_ADVANCED", true);
            that.pickFolderLauncher.launch(intent0);
        }
    }

    /**
     * Each branch goes on only for result code -1 with a non-null Intent and data URI; any other
     * outcome returns without action.
     */
    @Override
    public void onActivityResult(Object obj)
    {
        int mMode = this.mode;
        CloudFragment fragment = this.presenter;
        ActivityResult result = (ActivityResult)obj;
        switch(mMode) {
            case 0: {
                Intent intent;
                if(result.getResultCode() == -1 && (intent = result.getData()) != null) {
                    Uri data = intent.getData();
                    // requireAccount is checked before the URI and repo, so it runs whenever an
                    // Intent came back; the upload also needs a selected repo.
                    if(fragment.requireAccount("上传目录需要先添加账号") && data != null && fragment.repo != null) {
                        try {
                            // If the grant cannot be persisted, the error is swallowed and the
                            // upload is still queued.
                            fragment.requireContext().getContentResolver().takePersistableUriPermission(data, 1);
                        }
                        catch(Throwable unused_ex) {
                        }
                        fragment.runTask("读取目录中", new UploadTask(fragment, data, 0));
                    }
                }
                return;
            }
            case 1: {
                Intent intent1;
                if(result.getResultCode() == -1 && (intent1 = result.getData()) != null) {
                    Uri data1 = intent1.getData();
                    // The download needs at least one selected file, and getSelectedFiles is
                    // checked again for emptiness before the task is queued.
                    if(data1 != null && !fragment.selectedFiles.isEmpty()) {
                        try {
                            fragment.requireContext().getContentResolver().takePersistableUriPermission(data1, 3);
                        }
                        catch(Throwable unused_ex) {
                        }
                        List<GitFile> selected = fragment.getSelectedFiles();
                        if(!selected.isEmpty()) {
                            // CallbackRouter mode 2 gets the chosen files and the target folder
                            // URI.
                            fragment.runTask("下载文件中", new CallbackRouter(2, fragment, selected, data1));
                        }
                    }
                }
                return;
            }
            default: {
                Intent intent2;
                if(result.getResultCode() == -1 && (intent2 = result.getData()) != null) {
                    Uri data2 = intent2.getData();
                    if(fragment.requireAccount("上传文件需要先添加账号") && data2 != null && fragment.repo != null) {
                        // Unlike the folder branch, no persistable permission is taken before
                        // UploadTask mode 1 reads the file.
                        fragment.runTask("读取文件中", new UploadTask(fragment, data2, 1));
                    }
                }
            }
        }
    }

    /**
     * Any Throwable from a branch, checked or not, leaves run() as its original type.
     */
    @Override
    public void run() {
        try {
            switch(this.mode) {
                case 2: {
                    CloudFragment fragment = this.presenter;
                    // The repo list is fetched here, and only the finished list is posted on to
                    // RepoListTask.
                    App.post(new RepoListTask(fragment, GitCloudProviders.get(fragment.providerId).listRepos(fragment.account, fragment.getToken()), 1));
                    return;
                }
                case 3: {
                    CloudFragment fragment = this.presenter;
                    // A second worker in mode 8 receives writeBackup's progress and forwards it
                    // through onEvent.
                    GitCloudWorker progress = new GitCloudWorker(fragment, 8);
                    File backupFile = File.createTempFile("bak-", ".zip", ViewFinder.cacheDir());
                    BackupUtil.writeBackup(backupFile, progress);
                    // The remote name uses the current local time formatted by
                    // BackupUtil.formatter, not the temp file's random name.
                    String fileName = "bak-" + LocalDateTime.now().format(BackupUtil.formatter) + ".zip";
                    String s = GitCloudPaths.backupDir() + "/" + fileName;
                    CommitResult commitResult = null;
                    try {
                        ArrayList<FileChange> changes = new ArrayList<>();
                        // The first change adds the whole zip's bytes at the new path.
                        changes.add(new FileChange(s, ViewFinder.readBytes(backupFile)));
                        try {
                            // Lists the backup folder on the default branch so older backups can
                            // be deleted in the same commit.
                            Iterator<GitFile> iterator = GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, GitCloudPaths.backupDir()).iterator();
                            while(true) {
                                // Reset on each pass, so only the current entry decides whether it
                                // is queued for deletion.
                                boolean flag = false;
                                if(!iterator.hasNext()) {
                                    break;
                                }
                                GitFile gitFile = iterator.next();
                                if(gitFile != null && !gitFile.directory) {
                                    String s2 = gitFile.name;
                                    // Only non-directory files starting with bak- or
                                    // webhtv-backup- and ending in .json are removed; .zip
                                    // backups, such as earlier bak-*.zip files, are kept.
                                    if(s2 != null && (s2.startsWith("bak-") || s2.startsWith("webhtv-backup-")) && s2.endsWith(".json")) {
                                        flag = true;
                                    }
                                }
                                if(flag) {
                                    // A deletion is an empty-bodied FileChange with delete set.
                                    FileChange change = new FileChange(gitFile.path, new byte[0]);
                                    change.delete = true;
                                    changes.add(change);
                                }
                            }
                        }
                        catch(Throwable unused) {
                        }
                        // A failed listing is swallowed above, so the backup is still pushed, just
                        // without deletions.
                        fragment.showProgress(0, "准备 Git 云盘工作区", true);
                        // The local worktree is removed before commitAndPush runs.
                        ViewFinder.delete(GitCloudPaths.worktree(fragment.account, fragment.repo));
                        fragment.showProgress(80, "上传完整备份 · " + CloudFragment.formatSize(backupFile.length()), true);
                        // The commit carries the new zip and any deletions together.
                        commitResult = fragment.gitClient.commitAndPush(fragment.commitMessage(), changes);
                    }
                    finally {
                        // Runs once the change list is being built, so the temp zip is removed
                        // whether the push succeeds or throws.
                        ViewFinder.delete(backupFile);
                    }
                    // After the push, the root, apps, apps/webhtv and backup folders are listed
                    // again, so BackgroundTask2 receives fresh listings with the commit result.
                    List<GitFile> rootEntries = GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, "");
                    List<GitFile> appsEntries = GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, "apps");
                    List<GitFile> webHtvAppsEntries = GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, "apps/webhtv");
                    // Backup entries pass through filterByDirectory with the backup folder path.
                    List<GitFile> backupEntries = CloudFragment.filterByDirectory(GitCloudPaths.backupDir(), GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, GitCloudPaths.backupDir()));
                    App.post(new BackgroundTask2(fragment, commitResult, rootEntries, appsEntries, webHtvAppsEntries, backupEntries, 0));
                    return;
                }
                case 5: {
                    CloudFragment fragment = this.presenter;
                    // Only the local worktree is removed; no remote call is made.
                    ViewFinder.delete(GitCloudPaths.worktree(fragment.account, fragment.repo));
                    App.post(new TaskRunner(5));
                    return;
                }
                default: {
                    CloudFragment fragment = this.presenter;
                    // The screen's findLatestBackup is tried first; the remote folder is scanned
                    // only when it returns null.
                    GitFile latestBackup = fragment.findLatestBackup();
                    if(latestBackup == null) {
                        Iterator<GitFile> iterator = GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, GitCloudPaths.backupDir()).iterator();
                        while(iterator.hasNext()) {
                            GitFile candidate = iterator.next();
                            // Keeps the candidate with the greatest sortKey, compared ignoring
                            // case; a tie does not replace the current pick, so the first of equal
                            // keys wins, e.g. keys b then A give b.
                            if(candidate != null && !candidate.directory && BackupUtil.isBackupName(candidate.name) && (latestBackup == null || BackupUtil.sortKey(candidate.name).compareToIgnoreCase(BackupUtil.sortKey(latestBackup.name)) > 0)) {
                                latestBackup = candidate;
                            }
                        }
                    }
                    if(latestBackup != null) {
                        // The backup is downloaded to a temp zip in the cache directory, which the
                        // finally deletes after the import or on failure.
                        File restoreFile = File.createTempFile("webhtv-git-restore-", ".zip", ViewFinder.cacheDir());
                        try {
                            fragment.downloadTo(latestBackup, restoreFile);
                            fragment.showProgress(100, "恢复 " + latestBackup.name, true);
                            // A mode 7 worker relays import progress through onEvent.
                            ImportResult importResult = BackupUtil.importBackup(restoreFile, new GitCloudWorker(fragment, 7));
                            // Only the ImportResult is passed on, through RunnableTask mode 18.
                            App.post(new RunnableTask(importResult, 18));
                        }
                        finally {
                            ViewFinder.delete(restoreFile);
                        }
                    }
                    else {
                        // A missing backup is only logged; nothing is posted onward.
                        Logger2.warn("未找到可恢复的备份");
                    }
                    return;
                }
            }
        }
        catch(Throwable throwable) {
            // rethrow never returns normally; the throw only tells the compiler that run() ends
            // here.
            throw rethrow(throwable);
        }
    }

    // Lets checked exceptions pass through run() unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
