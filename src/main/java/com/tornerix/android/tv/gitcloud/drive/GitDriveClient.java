/*
 * Keeps a device-side clone of one account's repository and works on it with JGit. The other
 * public methods first call open, which clones the repository or fetches it and hard-resets the
 * worktree to the remote default branch. Each operation therefore starts from the remote state,
 * and any local edit or unpushed commit is thrown away. commitAndPush then writes the changes,
 * commits and pushes HEAD to that branch, while listFiles and readFile read straight from the
 * disk. The methods are synchronized on the client, and each closes the Git handle it opens.
 */
package com.tornerix.android.tv.gitcloud.drive;

import android.text.TextUtils;

import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitCloudPaths;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.api.ResetCommand;
import org.eclipse.jgit.lib.PersonIdent;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.transport.CredentialsProvider;
import org.eclipse.jgit.transport.PushResult;
import org.eclipse.jgit.transport.RefSpec;
import org.eclipse.jgit.transport.RemoteRefUpdate;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local worktree of one repository, reached with JGit: it clones or updates the worktree to the
 * remote branch, commits changes in it and pushes them. Failures come out as IllegalStateException
 * with git's message.
 */
public class GitDriveClient {
    public final GitAccount account;
    public final GitRepo repo;
    public final String token;

    public GitDriveClient(GitAccount account, GitRepo repo, String token) {
        this.account = account;
        this.repo = repo;
        this.token = token;
    }

    /**
     * Without a token no credentials are sent, so only remotes open to anonymous access work; with
     * one, the account's user name, or "git" when it is empty, goes along with the token as the
     * password.
     */
    private CredentialsProvider credentials() {
        if (TextUtils.isEmpty(token)) return null;
        return new UsernamePasswordCredentialsProvider(TextUtils.isEmpty(account.userName) ? "git" : account.userName, token);
    }

    // The worktree at the head of the remote branch: cloned when missing, else fetched and reset.
    public synchronized Git open() throws Exception {
        File dir = GitCloudPaths.worktree(account, repo);
        // An existing .git folder marks an earlier clone, which is updated in place instead of
        // being cloned again.
        if (new File(dir, ".git").isDirectory()) {
            Git git = Git.open(dir);
            git.fetch().setRemote("origin").setCredentialsProvider(credentials()).call();
            // Reads the remote-tracking ref that the fetch just updated, e.g.
            // refs/remotes/origin/main.
            Ref remote = git.getRepository().findRef("refs/remotes/origin/" + repo.defaultBranch);
            // An empty remote has no branch yet; the worktree then stays as it is.
            if (remote != null) git.reset().setMode(ResetCommand.ResetType.HARD).setRef(remote.getName()).call();
            return git;
        }
        // The provider and user folders may not exist yet, so they are created before the clone
        // writes into dir; the caller must close the returned Git.
        dir.getParentFile().mkdirs();
        return Git.cloneRepository().setURI(repo.cloneUrl).setDirectory(dir).setBranch(repo.defaultBranch).setCredentialsProvider(credentials()).call();
    }

    /**
     * Writes or removes each change in the worktree, commits them with the message and pushes the
     * commit to the default branch. Nothing to commit gives a result that was not pushed.
     */
    public synchronized CommitResult commitAndPush(String message, List<FileChange> changes) {
        // Opening resets the worktree to the remote head, so the changes land on the latest
        // fetched state and a commit left by an earlier failed push is discarded.
        try (Git git = open()) {
            File root = git.getRepository().getWorkTree();
            for (FileChange change : changes) {
                File file = new File(root, change.path);
                if (change.delete) {
                    // A path already absent from the worktree is skipped; if no other change
                    // applies, the status check below reports nothing to commit.
                    if (file.exists()) git.rm().addFilepattern(change.path).call();
                } else {
                    file.getParentFile().mkdirs();
                    // Files.write creates or truncates the file, so the new bytes replace the
                    // whole old content.
                    Files.write(file.toPath(), change.data);
                    git.add().addFilepattern(change.path).call();
                }
            }
            // Writing bytes identical to the committed file leaves the status clean, so saving
            // unchanged content makes no empty commit.
            if (git.status().call().getUncommittedChanges().isEmpty()) {
                return new CommitResult(false, "没有需要提交的改动", null);
            }
            // The user name, or "git", with an empty email serves as both author and committer.
            PersonIdent author = new PersonIdent(TextUtils.isEmpty(account.userName) ? "git" : account.userName, "");
            RevCommit commit = git.commit().setMessage(message).setAuthor(author).setCommitter(author).call();
            // HEAD is pushed by refspec, so the push works whatever the local branch is called.
            Iterable<PushResult> results = git.push().setRemote("origin").setCredentialsProvider(credentials()).setRefSpecs(new RefSpec("HEAD:refs/heads/" + repo.defaultBranch)).call();
            for (PushResult result : results) {
                for (RemoteRefUpdate update : result.getRemoteUpdates()) {
                    RemoteRefUpdate.Status status = update.getStatus();
                    // A rejected update, e.g. REJECTED_NONFASTFORWARD when the remote moved after
                    // the fetch, returns a not-pushed result that still names the local commit;
                    // the next open resets that commit away.
                    if (status != RemoteRefUpdate.Status.OK && status != RemoteRefUpdate.Status.UP_TO_DATE) {
                        return new CommitResult(false, "推送失败：" + status + (update.getMessage() == null ? "" : " " + update.getMessage()), commit.getName());
                    }
                }
            }
            return new CommitResult(true, "已提交 " + commit.getName().substring(0, 7), commit.getName());
        } catch (Exception e) {
            // An exception without a message contributes its toString text instead.
            throw new IllegalStateException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
    }

    // The entries of one folder of the worktree, folders first, for providers without a file API.
    public synchronized List<GitFile> listFiles(String dir) {
        try (Git git = open()) {
            File folder = TextUtils.isEmpty(dir) ? git.getRepository().getWorkTree() : new File(git.getRepository().getWorkTree(), dir);
            File[] children = folder.listFiles();
            ArrayList<GitFile> files = new ArrayList<>();
            // listFiles returns null when the folder is missing or is a file, which gives an empty
            // list.
            if (children == null) return files;
            // Folders sort before files, then names compare case-insensitively, e.g. "docs",
            // "a.txt", "B.txt".
            Arrays.sort(children, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.getName().equals(".git")) continue;
                String path = TextUtils.isEmpty(dir) ? child.getName() : dir + "/" + child.getName();
                // The worktree gives no blob sha, so sha stays null; folders report size 0.
                files.add(new GitFile(path, child.isDirectory(), null, child.isDirectory() ? 0 : child.length()));
            }
            return files;
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
    }

    public synchronized GitFileContent readFile(String path) {
        try (Git git = open()) {
            File file = new File(git.getRepository().getWorkTree(), path);
            // The entry carries no sha, and a missing path fails in readAllBytes and comes out as
            // IllegalStateException.
            return new GitFileContent(new GitFile(path, false, null, file.length()), Files.readAllBytes(file.toPath()));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
    }
}
