/*
 * Copies chosen git cloud entries from the repository's default branch into a destination: kind 3
 * writes to a local folder given as a file Uri, and any other kind writes to a document tree the
 * user picked. run walks the chosen list and recurses into each folder by listing its path through
 * the provider. Each file written is counted in done, which also drives the progress shown on the
 * fragment. An I/O failure becomes an IllegalStateException naming the file, which stops the walk,
 * so the count message appears only after every entry has succeeded.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

import java.io.OutputStream;
import java.util.List;

/**
 * Kind 2 downloads the chosen git cloud entries into a folder the user picked (a document tree),
 * kind 3 into a local folder: files are written there, folders are made and filled with their
 * whole content.
 */
public final class CallbackRouter implements CloudJob {
    public final int kind;
    public final CloudFragment fragment;
    public final List<GitFile> files;
    public final Uri treeUri;
    /**
     * Counts files written so far, nested ones included; it feeds both the progress figure and the
     * final message.
     */
    public int done;

    public CallbackRouter(int kind, CloudFragment fragment, List<GitFile> files, Uri treeUri) {
        this.kind = kind;
        this.fragment = fragment;
        this.files = files;
        this.treeUri = treeUri;
    }

    @Override
    public void run() {
        // Kind 3: treeUri is a local folder (a file: Uri).
        if (kind == 3) {
            // Each top-level entry lands directly in the folder at the Uri's path.
            for (GitFile file : files) saveLocal(file, new java.io.File(treeUri.getPath()));
            Logger2.show("已下载 " + done + " 个文件");
            return;
        }
        // Turns the tree Uri into the document Uri of its root folder, which createDocument needs
        // as a parent.
        Uri root = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        for (GitFile file : files) save(file, root);
        Logger2.show("已下载 " + done + " 个文件");
    }

    private void saveLocal(GitFile file, java.io.File parent) {
        java.io.File target = new java.io.File(parent, file.name);
        try {
            if (file.directory) {
                // An existing folder is reused; the walk stops only if the folder is missing and
                // cannot be made.
                if (!target.isDirectory() && !target.mkdirs()) throw new IllegalStateException("无法创建文件夹 " + file.name);
                // A folder's contents come from listing its path on the default branch, so the
                // tree is copied one level at a time.
                for (GitFile child : GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, file.path)) {
                    saveLocal(child, target);
                }
                return;
            }
            // Progress is shown before the download, so it reflects the files already finished,
            // for example done 2 with 4 chosen entries.
            fragment.showProgress(CloudFragment.progressPercent(done, files.size()), "下载 " + file.path, true);
            fragment.downloadTo(file, target);
            done++;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("写入失败：" + file.name + " " + e.getMessage(), e);
        }
    }

    private void save(GitFile file, Uri parent) {
        ContentResolver resolver = fragment.requireContext().getContentResolver();
        try {
            if (file.directory) {
                // Unlike saveLocal, this branch never reuses a folder: a new folder document is
                // created on each call.
                Uri folder = DocumentsContract.createDocument(resolver, parent, DocumentsContract.Document.MIME_TYPE_DIR, file.name);
                if (folder == null) throw new IllegalStateException("无法创建文件夹 " + file.name);
                for (GitFile child : GitCloudProviders.get(fragment.providerId).listFiles(fragment.account, fragment.getToken(), fragment.repo, fragment.repo.defaultBranch, file.path)) {
                    save(child, folder);
                }
                return;
            }
            fragment.showProgress(CloudFragment.progressPercent(done, files.size()), "下载 " + file.path, true);
            // The whole file is read into memory before its document is created, so a failed read
            // leaves no empty document behind.
            byte[] data = GitCloudProviders.get(fragment.providerId).readFile(fragment.account, fragment.repoOwner(), fragment.repo, fragment.repo.defaultBranch, file.path).data;
            Uri target = DocumentsContract.createDocument(resolver, parent, "application/octet-stream", file.name);
            if (target == null) throw new IllegalStateException("无法创建文件 " + file.name);
            try (OutputStream output = resolver.openOutputStream(target)) {
                output.write(data);
            }
            // The file is counted only after its stream has been written and closed.
            done++;
        } catch (java.io.IOException e) {
            throw new IllegalStateException("写入失败：" + file.name + " " + e.getMessage(), e);
        }
    }
}
