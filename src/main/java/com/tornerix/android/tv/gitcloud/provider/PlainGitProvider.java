package com.tornerix.android.tv.gitcloud.provider;

import android.text.TextUtils;

import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.drive.FileChange;
import com.tornerix.android.tv.gitcloud.drive.GitDriveClient;

import org.eclipse.jgit.api.Git;
import org.eclipse.jgit.lib.Ref;
import org.eclipse.jgit.transport.UsernamePasswordCredentialsProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A plain git remote reached with JGit alone: the account's baseUrl plus the repository name is the
 * address (e.g. git://192.168.1.5/notes). The protocol cannot list repositories, so a repository is
 * opened by name; files are read and changed in the local worktree, and changes reach the remote as
 * one pushed commit.
 */
public final class PlainGitProvider extends GitCloudProvider {

    public PlainGitProvider(String id, String title) {
        super(id, title);
    }

    @Override
    public Capabilities capabilities() {
        return new Capabilities(false);
    }

    // The repository at that address (base URL of the account plus name) when the remote answers.
    private GitRepo probe(String token, String userName, String url) {
        GitRepo repo = new GitRepo();
        String path = url.replaceAll("/+$", "");
        repo.name = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.git$", "");
        repo.fullName = repo.name;
        repo.owner = userName;
        repo.cloneUrl = path;
        try {
            Collection<Ref> refs = Git.lsRemoteRepository().setRemote(repo.cloneUrl).setHeads(true)
                    .setCredentialsProvider(TextUtils.isEmpty(token) ? null : new UsernamePasswordCredentialsProvider(TextUtils.isEmpty(userName) ? "git" : userName, token)).call();
            for (Ref ref : refs) {
                // The branch named like the usual defaults is taken, else the first one.
                String branch = ref.getName().substring("refs/heads/".length());
                if (branch.equals("main") || branch.equals("master")) {
                    repo.defaultBranch = branch;
                    break;
                }
                repo.defaultBranch = branch;
            }
        } catch (Exception e) {
            throw new IllegalStateException("无法连接仓库 " + repo.cloneUrl + "：" + e.getMessage(), e);
        }
        return repo;
    }

    @Override
    public List<GitRepo> listRepos(GitAccount account, String token) {
        // Nothing to enumerate over the git protocol: repositories are opened by name.
        return new ArrayList<>();
    }

    @Override
    public List<GitRepo> listUserRepos(String token, String userName, String query) {
        throw new IllegalStateException("Git 远程账号请用“按名称打开”");
    }

    @Override
    public List<GitRepo> searchRepos(String token, String userName, String query) {
        throw new IllegalStateException("Git 远程账号不支持搜索，请用“按名称打开”");
    }

    // The name is the full address here: the account's base URL joined with the repository name.
    @Override
    public GitRepo getRepo(String token, String userName, String name) {
        if (!name.contains("://")) throw new IllegalStateException("Git 远程地址无效：" + name);
        return probe(token, userName, name);
    }

    @Override
    public GitRepo createRepo(GitAccount account, String token, String name, boolean isPrivate) {
        throw new IllegalStateException("Git 远程账号不能在远端创建仓库");
    }

    @Override
    public void deleteRepo(GitAccount account, String token, GitRepo repo) {
        throw new IllegalStateException("Git 远程账号不能在远端删除仓库");
    }

    @Override
    public List<GitFile> listFiles(GitAccount account, String token, GitRepo repo, String branch, String dir) {
        return new GitDriveClient(account, repo, token).listFiles(dir);
    }

    @Override
    public GitFileContent readFile(GitAccount account, String owner, GitRepo repo, String branch, String path) {
        return new GitDriveClient(account, repo, account.token).readFile(path);
    }

    @Override
    public void writeFile(GitAccount account, String owner, GitRepo repo, String branch, String path, byte[] data, String sha, String message) {
        check(new GitDriveClient(account, repo, account.token).commitAndPush(message, Collections.singletonList(new FileChange(path, data))));
    }

    @Override
    public void deleteFile(GitAccount account, String owner, GitRepo repo, String branch, GitFile file, String message) {
        FileChange change = new FileChange(file.path, new byte[0]);
        change.delete = true;
        check(new GitDriveClient(account, repo, account.token).commitAndPush(message, Collections.singletonList(change)));
    }

    private static void check(com.tornerix.android.tv.gitcloud.drive.CommitResult result) {
        if (!result.pushed) throw new IllegalStateException(result.message);
    }
}
