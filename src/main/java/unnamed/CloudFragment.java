package unnamed;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.gitcloud.GitAccount;
import com.tornerix.android.tv.gitcloud.GitCloudAccountStore;
import com.tornerix.android.tv.gitcloud.GitCloudPaths;
import com.tornerix.android.tv.gitcloud.GitFile;
import com.tornerix.android.tv.gitcloud.GitFileContent;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.drive.CommitResult;
import com.tornerix.android.tv.gitcloud.drive.FileChange;
import com.tornerix.android.tv.gitcloud.drive.GitDriveClient;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProvider;
import com.tornerix.android.tv.gitcloud.provider.GitCloudProviders;

import org.eclipse.jgit.transport.Daemon;
import org.eclipse.jgit.transport.DaemonClient;
import org.eclipse.jgit.transport.resolver.FileResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The git cloud drive (setting 17). Three pages: the saved git-hosting accounts, the repositories
 * of the chosen account, and the chosen repository as a folder tree with upload, download, new
 * file, edit and delete, full app backups kept in the repository and restored from it. It also
 * starts the LAN git service that serves the local worktrees. Network work runs as a CloudJob
 * through runTask, one job at a time, and reports back on the UI thread.
 */
public class CloudFragment extends BaseDialogFragment2 {
    private static final int PAGE_ACCOUNTS = 0;
    private static final int PAGE_REPOS = 1;
    private static final int PAGE_FILES = 2;
    // The LAN git service; it keeps running after the dialog closes.
    public static Daemon lanDaemon;

    // Run when the dialog closes, so the opener can refresh its summary.
    public Runnable callback;
    public Binding binding;
    public GitAccount account;
    public String providerId;
    public GitRepo repo;
    public GitDriveClient gitClient;
    // The open folder of the repository ("" is the root); uploads and new files go there.
    public String currentPath = "";
    // The local folder open as download target; new folders are made and downloads written there.
    public File currentFolder;
    // Listings by folder path, the folders shown expanded in the tree, and the checked entries by path.
    public final HashMap dirCache = new HashMap();
    public final HashSet<String> expandedDirs = new HashSet<>();
    public final LinkedHashMap<String, GitFile> selectedFiles = new LinkedHashMap<>();
    // The folders opened in turn; back returns to the one before.
    public final ArrayList<String> folderStack = new ArrayList<>();
    // The repositories shown on the repository page, and the filter they were listed for.
    public final ArrayList shownItems = new ArrayList();
    public String repoQuery = "";
    public boolean running;
    // A repository a job opened; it is listed once that job has ended.
    public GitRepo openedRepo;
    public int page;
    private final Runnable searchTask = () -> runTask("加载仓库中", new RepoFetchTask(this, repoQuery, 0));

    // Pick a file to upload, a folder tree to upload, and the folder downloads go to.
    public final ActivityResultLauncher<Intent> pickFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GitCloudWorker(this, 2));
    public final ActivityResultLauncher<Intent> pickFolderLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GitCloudWorker(this, 0));
    public final ActivityResultLauncher<Intent> downloadLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GitCloudWorker(this, 1));

    /**
     * The views the fragment updates: the title, the action buttons, the repository filter, the
     * status line with its progress bar, and the rows of the list (each row's tag is its path or
     * repository name).
     */
    public static final class Binding {
        public LinearLayout root;
        public TextView title;
        public LinearLayout actions;
        public TextInputLayout pathInput;
        public TextView status;
        public ProgressBar progress;
        public LinearLayout listContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Binding b = new Binding();
        b.root = new LinearLayout(requireContext());
        b.root.setOrientation(LinearLayout.VERTICAL);
        b.root.setPadding(dp(16), dp(12), dp(16), dp(12));
        b.title = new TextView(requireContext());
        b.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        b.root.addView(b.title);
        HorizontalScrollView actionScroll = new HorizontalScrollView(requireContext());
        b.actions = new LinearLayout(requireContext());
        actionScroll.addView(b.actions);
        b.root.addView(actionScroll);
        b.pathInput = new TextInputLayout(requireContext());
        TextInputEditText filter = new TextInputEditText(b.pathInput.getContext());
        filter.setSingleLine(true);
        b.pathInput.addView(filter);
        b.pathInput.setHint("筛选仓库");
        filter.addTextChangedListener(new MultiTextWatcher(this, 2));
        b.root.addView(b.pathInput);
        b.status = new TextView(requireContext());
        b.root.addView(b.status);
        b.progress = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        b.progress.setMax(100);
        b.progress.setVisibility(View.GONE);
        b.root.addView(b.progress);
        ScrollView scroll = new ScrollView(requireContext());
        b.listContainer = new LinearLayout(requireContext());
        b.listContainer.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(b.listContainer);
        b.root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        binding = b;
        return b.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<GitAccount> accounts = GitCloudAccountStore.list();
        if (accounts.size() == 1) selectAccount(accounts.get(0));
        else showAccounts();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.9f), (int) (getResources().getDisplayMetrics().heightPixels * 0.9f));
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && goBack());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) callback.run();
    }

    private int dp(int value) {
        return (int) (value * requireContext().getResources().getDisplayMetrics().density);
    }

    // Back leaves the folder opened before, then the repository, then the account.
    private boolean goBack() {
        if (page == PAGE_FILES && folderStack.size() > 1) {
            // A folder listed again sits on the stack more than once; all of it is left.
            String leaving = folderStack.remove(folderStack.size() - 1);
            while (folderStack.size() > 1 && folderStack.get(folderStack.size() - 1).equals(leaving)) folderStack.remove(folderStack.size() - 1);
            currentPath = folderStack.get(folderStack.size() - 1);
            updateFolderPath();
            refreshList();
            return true;
        }
        if (page == PAGE_FILES) {
            page = PAGE_REPOS;
            repo = null;
            showActions();
            refreshShownItems();
            return true;
        }
        if (page == PAGE_REPOS) {
            showAccounts();
            return true;
        }
        return false;
    }

    public String getToken() {
        return account == null ? "" : account.token;
    }

    public String getUserName() {
        return account == null ? "" : account.userName;
    }

    // The owner part of the open repository's name (an organisation, or the user).
    public String repoOwner() {
        return repo != null && !TextUtils.isEmpty(repo.owner) ? repo.owner : getUserName();
    }

    public String commitMessage() {
        return "git-cloud " + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // True with an account chosen; otherwise the message shows and the account page opens.
    public boolean requireAccount(String message) {
        if (account != null) return true;
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        showAccounts();
        return false;
    }

    /**
     * Runs the job off the UI thread with the label as progress; one job at a time, so a second
     * request while one runs is turned away.
     */
    public void runTask(String label, CloudJob job) {
        if (running) {
            Toast.makeText(App.context, "请等待当前任务完成", Toast.LENGTH_SHORT).show();
            return;
        }
        running = true;
        showError(null);
        showProgress(0, label, true);
        App.execute(new DispatchRunnable3(this, job, 15));
    }

    /**
     * Shows the progress line: the text and a bar at the percent, or a moving bar when
     * indeterminate. No text and no percent hide it. Callable from any thread.
     */
    public void showProgress(int percent, String text, boolean indeterminate) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            App.post(() -> showProgress(percent, text, indeterminate));
            return;
        }
        if (binding == null) return;
        boolean shown = indeterminate || percent > 0 || !TextUtils.isEmpty(text);
        binding.progress.setVisibility(shown ? View.VISIBLE : View.GONE);
        binding.progress.setIndeterminate(indeterminate);
        binding.progress.setProgress(Math.max(0, Math.min(100, percent)));
        binding.status.setTextColor(Color.LTGRAY);
        binding.status.setText(text);
    }

    // Shows the failure in the status line; null clears it.
    public void showError(String message) {
        if (binding == null) return;
        binding.status.setTextColor(Color.parseColor("#FF8A80"));
        binding.status.setText(message == null ? "" : "失败：" + message);
    }

    private MaterialButton action(String text, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(requireContext());
        button.setText(text);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(dp(8));
        binding.actions.addView(button, params);
        return button;
    }

    // The buttons of the page shown.
    private void showActions() {
        binding.actions.removeAllViews();
        binding.pathInput.setVisibility(page == PAGE_REPOS ? View.VISIBLE : View.GONE);
        if (page == PAGE_ACCOUNTS) {
            binding.title.setText("Git 云盘 · 账号");
            action("添加账号", v -> showAddAccount());
            action("同步路径", v -> showSyncPaths());
            action(lanDaemon != null && lanDaemon.isRunning() ? "关闭局域网服务" : "局域网服务", v -> toggleLanService());
            action("关闭", v -> dismiss());
        } else if (page == PAGE_REPOS) {
            binding.title.setText("Git 云盘 · " + account.label());
            action("刷新", v -> runTask("加载仓库中", new GitCloudWorker(this, 2)));
            action("搜索", v -> runTask("搜索仓库中", new RepoFetchTask(this, ViewUtil.textOf(binding.pathInput.getEditText()), 1)));
            action("按名称打开", v -> showOpenRepo());
            action("新建仓库", v -> showCreateRepo());
            action("账号", v -> showAccounts());
        } else {
            updateFolderPath();
            action("上传", v -> showUpload());
            action("下载", v -> startDownload());
            action("新建文件", v -> showNewFile());
            action("编辑", v -> editSelected());
            action("删除", v -> confirmDelete());
            action("备份", v -> runTask("备份到仓库中", new GitCloudWorker(this, 3)));
            action("恢复", v -> confirmRestore());
            action("清理工作区", v -> runTask("清理工作区", new GitCloudWorker(this, 5)));
            action("刷新", v -> browse(currentPath));
            action("仓库", v -> goBack());
        }
    }

    private static StateListDrawable rowBackground(boolean current) {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(Color.parseColor("#3D5AFE")));
        background.addState(new int[]{}, new ColorDrawable(current ? Color.parseColor("#263238") : Color.TRANSPARENT));
        return background;
    }

    private LinearLayout row(String tag, String text, String detail, int depth, boolean current) {
        LinearLayout row = new LinearLayout(requireContext());
        row.setTag(tag);
        row.setFocusable(true);
        row.setClickable(true);
        row.setBackground(rowBackground(current));
        row.setPadding(dp(8) + depth * dp(20), dp(10), dp(8), dp(10));
        TextView name = new TextView(requireContext());
        name.setText(text);
        name.setTextColor(Color.WHITE);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView info = new TextView(requireContext());
        info.setText(detail);
        info.setTextColor(Color.LTGRAY);
        row.addView(info);
        binding.listContainer.addView(row);
        return row;
    }

    private void note(String text) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setPadding(dp(8), dp(16), dp(8), dp(16));
        binding.listContainer.addView(view);
    }

    // The account page: each saved account; a long press removes it.
    public void showAccounts() {
        page = PAGE_ACCOUNTS;
        account = null;
        repo = null;
        showActions();
        binding.listContainer.removeAllViews();
        List<GitAccount> accounts = GitCloudAccountStore.list();
        if (accounts.isEmpty()) note("还没有账号，请先添加 Git 平台账号");
        for (GitAccount item : accounts) {
            LinearLayout row = row(item.providerId + "/" + item.userName, item.label(), TextUtils.isEmpty(item.baseUrl) ? "" : item.baseUrl, 0, false);
            row.setOnClickListener(v -> selectAccount(item));
            row.setOnLongClickListener(v -> {
                new AlertDialog.Builder(requireContext()).setTitle("删除账号").setMessage(item.label())
                        .setPositiveButton("删除", (d, w) -> {
                            GitCloudAccountStore.remove(item);
                            showAccounts();
                        }).setNegativeButton("取消", null).show();
                return true;
            });
        }
        App.post(new DispatchRunnable3(this, null, 14));
    }

    public void selectAccount(GitAccount item) {
        account = item;
        providerId = item.providerId;
        repo = null;
        gitClient = null;
        page = PAGE_REPOS;
        repoQuery = "";
        shownItems.clear();
        showActions();
        refreshShownItems();
        runTask("加载仓库中", new GitCloudWorker(this, 2));
    }

    // Shows the repositories in shownItems; a click opens one, a long press offers to delete it.
    public void refreshShownItems() {
        if (binding == null || page != PAGE_REPOS) return;
        binding.listContainer.removeAllViews();
        if (shownItems.isEmpty()) note("git".equals(providerId) ? "Git 远程账号请用“按名称打开”" : "没有仓库");
        for (Object item : shownItems) {
            GitRepo shown = (GitRepo) item;
            LinearLayout row = row(shown.fullName, shown.fullName + (shown.isPrivate ? "（私有）" : ""), shown.defaultBranch, 0, false);
            row.setOnClickListener(v -> selectRepo(shown));
            row.setOnLongClickListener(v -> {
                showDeleteRepo(shown);
                return true;
            });
        }
        App.post(new DispatchRunnable3(this, null, 14));
    }

    // The filter changed: the repositories are listed again for it after a short pause.
    public void onSearchTextChanged() {
        if (binding == null || page != PAGE_REPOS) return;
        String text = ViewUtil.textOf(binding.pathInput.getEditText());
        if (text.equals(repoQuery)) return;
        repoQuery = text;
        App.removeCallbacks(searchTask);
        App.post(searchTask, 600);
    }

    public void selectRepo(GitRepo item) {
        repo = item;
        gitClient = new GitDriveClient(account, item, getToken());
        page = PAGE_FILES;
        currentPath = "";
        dirCache.clear();
        expandedDirs.clear();
        selectedFiles.clear();
        folderStack.clear();
        showActions();
        binding.listContainer.removeAllViews();
        browse("");
    }

    // Lists the folder in the background and opens it.
    private void browse(String path) {
        runTask("读取目录中", () -> openFolder(path, null));
    }

    /**
     * Lists the folder (on the job's thread) and opens it on the UI thread; focus then goes to the
     * row of focusPath when given.
     */
    public void openFolder(String path, String focusPath) {
        List list = listDirectory(path == null ? "" : path, null);
        App.post(new ItemListUpdater(this, path == null ? "" : path, list));
        if (focusPath != null) App.post(new DispatchRunnable3(this, focusPath, 14));
    }

    /**
     * Lists one folder. With a check, the listing is taken again (up to five times, a moment
     * apart) while it still shows removed files, since hosts may list them for a while.
     */
    public List listDirectory(String dir, FileListCheck check) {
        GitCloudProvider provider = GitCloudProviders.get(providerId);
        List<GitFile> list = provider.listFiles(account, getToken(), repo, repo.defaultBranch, dir);
        for (int attempt = 1; check != null && attempt < 5; attempt++) {
            ArrayList<String> names = new ArrayList<>();
            for (GitFile file : list) names.add(resolveRelative(dir, file.path));
            if (check.noneMatch(names)) break;
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                break;
            }
            list = provider.listFiles(account, getToken(), repo, repo.defaultBranch, dir);
        }
        return filterByDirectory(dir, list);
    }

    // Opens a local folder as the download target and shows its path.
    public void openFolder(File folder) {
        currentFolder = folder;
        showProgress(0, "下载到：" + folder.getPath(), false);
    }

    public void updateFolderPath() {
        if (binding == null || repo == null) return;
        binding.title.setText("Git 云盘 · " + repo.fullName + " / " + currentPath);
    }

    /**
     * Draws the repository as a tree from the root: expanded folders show their listed entries
     * indented under them. Checked entries are marked, the open folder is highlighted.
     */
    public void refreshList() {
        if (binding == null || page != PAGE_FILES) return;
        // The open folder and every folder above it stay expanded.
        for (String path = currentPath; !TextUtils.isEmpty(path); path = parentPath(path)) expandedDirs.add(path);
        binding.listContainer.removeAllViews();
        addRows("", 0);
        if (binding.listContainer.getChildCount() == 0) note("空仓库或目录尚未加载");
        updateFolderPath();
    }

    private void addRows(String dir, int depth) {
        List entries = (List) dirCache.get(dir);
        if (entries == null) return;
        for (Object entry : entries) {
            GitFile file = (GitFile) entry;
            boolean open = file.directory && expandedDirs.contains(file.path);
            String mark = selectedFiles.containsKey(file.path) ? "☑ " : "☐ ";
            String name = file.directory ? (open ? "▾ " : "▸ ") + file.name + "/" : file.name;
            LinearLayout row = row(file.path, mark + name, file.directory ? "" : formatSize(file.size), depth, file.path.equals(currentPath));
            row.setOnClickListener(v -> onEntryClick(file));
            row.setOnLongClickListener(v -> {
                toggleSelection(file);
                return true;
            });
            if (open) addRows(file.path, depth + 1);
        }
    }

    // A folder opens or closes and becomes the open folder; a file is checked or unchecked.
    private void onEntryClick(GitFile file) {
        if (!file.directory) {
            toggleSelection(file);
            return;
        }
        if (expandedDirs.contains(file.path) && file.path.equals(currentPath)) {
            expandedDirs.remove(file.path);
            currentPath = parentPath(file.path);
            refreshList();
            App.post(new DispatchRunnable3(this, file.path, 14));
        } else if (dirCache.containsKey(file.path)) {
            currentPath = file.path;
            folderStack.add(file.path);
            refreshList();
            App.post(new DispatchRunnable3(this, file.path, 14));
        } else {
            runTask("读取目录中", () -> openFolder(file.path, file.path));
        }
    }

    private void toggleSelection(GitFile file) {
        if (selectedFiles.remove(file.path) == null) selectedFiles.put(file.path, file);
        refreshList();
        App.post(new DispatchRunnable3(this, file.path, 14));
    }

    public List<GitFile> getSelectedFiles() {
        return new ArrayList<>(selectedFiles.values());
    }

    // Pushes the changes as one commit; a commit that did not reach the remote fails the job.
    public void stageChanges(List<FileChange> changes) {
        showProgress(80, "提交 " + changes.size() + " 个文件", true);
        CommitResult result = gitClient.commitAndPush(commitMessage(), changes);
        if (!result.pushed) throw new IllegalStateException(result.message);
        Logger2.show(result.message);
    }

    /**
     * Adds a change for every file under the document of a picked tree; its path is the open
     * folder joined with the name path from the picked folder down ("photos/2024/a.jpg").
     */
    public void collectFiles(Uri treeUri, String documentId, String name, ArrayList<FileChange> changes) {
        ContentResolver resolver = requireContext().getContentResolver();
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId);
        String[] columns = {DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE};
        ArrayList<String[]> rows = new ArrayList<>();
        try (Cursor cursor = resolver.query(children, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) rows.add(new String[]{cursor.getString(0), cursor.getString(1), cursor.getString(2)});
        }
        for (String[] child : rows) {
            String childName = name + "/" + sanitizeName(child[1]);
            if (DocumentsContract.Document.MIME_TYPE_DIR.equals(child[2])) {
                collectFiles(treeUri, child[0], childName, changes);
            } else {
                byte[] data = readBytes(DocumentsContract.buildDocumentUriUsingTree(treeUri, child[0]), "读取 " + childName);
                changes.add(new FileChange(joinPath(currentPath, childName), data));
            }
        }
    }

    public String getDocumentName(Uri documentUri) {
        try (Cursor cursor = requireContext().getContentResolver().query(documentUri, new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) return sanitizeName(cursor.getString(0));
        }
        throw new IllegalStateException("无法读取名称：" + documentUri);
    }

    public byte[] readBytes(Uri uri, String label) {
        showProgress(0, label, true);
        try (InputStream input = requireContext().getContentResolver().openInputStream(uri)) {
            if (input == null) throw new IllegalStateException("无法读取：" + uri);
            return input.readAllBytes();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(label + " 失败：" + e.getMessage(), e);
        }
    }

    // The newest backup zip in the cached listing of the backup folder, or null.
    public GitFile findLatestBackup() {
        List entries = (List) dirCache.get(GitCloudPaths.backupDir());
        GitFile latest = null;
        if (entries == null) return null;
        for (Object entry : entries) {
            GitFile file = (GitFile) entry;
            if (!file.directory && BackupUtil.isBackupName(file.name) && (latest == null || BackupUtil.sortKey(file.name).compareToIgnoreCase(BackupUtil.sortKey(latest.name)) > 0)) latest = file;
        }
        return latest;
    }

    public void downloadTo(GitFile file, File target) throws java.io.IOException {
        showProgress(0, "下载 " + file.name, true);
        byte[] data = GitCloudProviders.get(providerId).readFile(account, repoOwner(), repo, repo.defaultBranch, file.path).data;
        try (OutputStream output = new FileOutputStream(target)) {
            output.write(data);
        }
    }

    // Every file of the entry (a folder gives all files below it), for removal through the file API.
    public void collectRemoteDeletes(GitFile file, ArrayList targets, HashSet visited) {
        if (file == null || !visited.add(file.path)) return;
        if (!file.directory) {
            targets.add(file);
            return;
        }
        for (GitFile child : GitCloudProviders.get(providerId).listFiles(account, getToken(), repo, repo.defaultBranch, file.path)) {
            collectRemoteDeletes(child, targets, visited);
        }
    }

    // The removal of the entry (a folder with all below it) as one change of a commit.
    public void collectLocalDeletes(GitFile file, ArrayList targets, HashSet visited) {
        if (file == null || !visited.add(file.path)) return;
        FileChange change = new FileChange(file.path, new byte[0]);
        change.delete = true;
        targets.add(change);
    }

    private TextInputEditText input(LinearLayout parent, String hint, ListenerHolder holder) {
        TextInputLayout layout = new TextInputLayout(requireContext());
        TextInputEditText edit = new TextInputEditText(layout.getContext());
        layout.addView(edit);
        layout.setHint(hint);
        parent.addView(layout);
        if (holder != null) {
            holder.f = layout;
            holder.i = edit;
            holder.view = edit;
        }
        return edit;
    }

    private LinearLayout form() {
        LinearLayout form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(dp(20), dp(8), dp(20), 0);
        return form;
    }

    // Shows the dialog and gives its confirm button the listener, so the listener decides when it closes.
    private AlertDialog showForm(String title, View content, String confirm, Dialog[] holder, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle(title).setView(content).setPositiveButton(confirm, null).setNegativeButton("取消", null).create();
        holder[0] = dialog;
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener);
        return dialog;
    }

    private void showAddAccount() {
        LinearLayout form = form();
        RadioGroup group = new RadioGroup(requireContext());
        group.setOrientation(RadioGroup.HORIZONTAL);
        GitCloudProvider[] providers = GitCloudProviders.all();
        for (int i = 0; i < providers.length; i++) {
            RadioButton button = new RadioButton(requireContext());
            button.setId(View.generateViewId());
            button.setText(providers[i].title);
            button.setTag(providers[i].id);
            group.addView(button);
            if (i == 0) button.setChecked(true);
        }
        form.addView(group);
        TextInputEditText user = input(form, "用户名", null);
        TextInputEditText token = input(form, "访问令牌", null);
        token.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        TextInputEditText url = input(form, "Git 远程地址（仅 Git 远程，如 git://192.168.1.5）", null);
        Dialog[] dialogs = new Dialog[1];
        showForm("添加账号", form, "保存", dialogs, v -> {
            String id = (String) group.findViewById(group.getCheckedRadioButtonId()).getTag();
            String name = ViewUtil.textOf(user);
            String key = ViewUtil.textOf(token);
            String base = ViewUtil.textOf(url);
            boolean plain = "git".equals(id);
            if (TextUtils.isEmpty(name) || (!plain && TextUtils.isEmpty(key)) || (plain && !base.contains("://"))) {
                Toast.makeText(requireContext(), plain ? "请填写用户名和远程地址" : "请填写用户名和访问令牌", Toast.LENGTH_SHORT).show();
                return;
            }
            GitAccount added = new GitAccount(id, name, key, plain ? base : null);
            GitCloudAccountStore.save(added);
            dialogs[0].dismiss();
            selectAccount(added);
        });
    }

    private void showOpenRepo() {
        LinearLayout form = form();
        TextInputEditText name = input(form, "git".equals(providerId) ? "仓库名" : "仓库名或 owner/仓库名", null);
        Dialog[] dialogs = new Dialog[1];
        showForm("按名称打开", form, "打开", dialogs, v -> {
            String text = ViewUtil.textOf(name);
            if (TextUtils.isEmpty(text)) return;
            dialogs[0].dismiss();
            // A plain git account reaches the repository at its remote address plus the name.
            String query = "git".equals(providerId) ? account.baseUrl.replaceAll("/+$", "") + "/" + text : text;
            runTask("打开仓库中", new RepoFetchTask(this, query, 2));
        });
    }

    private void showCreateRepo() {
        LinearLayout form = form();
        ListenerHolder holder = new ListenerHolder(0);
        input(form, "仓库名", holder);
        boolean[] isPrivate = {true};
        CheckBox box = new CheckBox(requireContext());
        box.setText("私有仓库");
        box.setChecked(true);
        box.setOnCheckedChangeListener((b, checked) -> isPrivate[0] = checked);
        form.addView(box);
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setTitle("新建仓库").setView(form).setPositiveButton("创建", null).setNegativeButton("取消", null).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new ClickHandler3(3, this, holder, dialog, isPrivate));
    }

    private void showDeleteRepo(GitRepo item) {
        LinearLayout form = form();
        TextView warning = new TextView(requireContext());
        warning.setText("删除后无法恢复。请输入仓库名 " + item.name + " 确认：");
        form.addView(warning);
        ListenerHolder holder = new ListenerHolder(0);
        input(form, "仓库名", holder);
        Dialog[] dialogs = new Dialog[1];
        showForm("删除仓库", form, "删除", dialogs, new ClickHandler3(this, holder, item, dialogs, 4));
    }

    private void showNewFile() {
        if (!requireAccount("新建文件需要先添加账号") || repo == null) return;
        LinearLayout form = form();
        ListenerHolder name = new ListenerHolder(0);
        input(form, "文件名（放在 /" + currentPath + "）", name);
        ListenerHolder content = new ListenerHolder(0);
        input(form, "内容", content);
        Dialog[] dialogs = new Dialog[1];
        showForm("新建文件", form, "创建", dialogs, new ClickHandler3(this, name, content, dialogs, 2));
    }

    // Opens the editor for the one checked file.
    private void editSelected() {
        List<GitFile> files = getSelectedFiles();
        if (files.size() != 1 || files.get(0).directory) {
            Toast.makeText(requireContext(), "请只勾选一个文件", Toast.LENGTH_SHORT).show();
            return;
        }
        runTask("读取文件中", new MultiActionTask(this, files.get(0), 12));
    }

    // The text editor of a loaded file; saving goes through ActionClickListener3.
    public void showEditor(GitFile file, GitFileContent content) {
        LinearLayout form = form();
        ListenerHolder holder = new ListenerHolder(0);
        TextInputEditText edit = input(form, file.path, holder);
        edit.setMinLines(8);
        edit.setText(content.data == null ? "" : new String(content.data, StandardCharsets.UTF_8));
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(form);
        Dialog[] dialogs = new Dialog[1];
        showForm("编辑 " + file.name, scroll, "保存", dialogs, new ActionClickListener3(this, file, holder, content, dialogs, 3));
    }

    private void confirmDelete() {
        List<GitFile> files = getSelectedFiles();
        if (files.isEmpty()) {
            Toast.makeText(requireContext(), "请先勾选要删除的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(requireContext()).setTitle("删除").setMessage("删除勾选的 " + files.size() + " 项？")
                .setPositiveButton("删除", (d, w) -> runTask("删除中", new MultiActionTask(13, this, new ArrayList<>(files))))
                .setNegativeButton("取消", null).show();
    }

    private void confirmRestore() {
        new AlertDialog.Builder(requireContext()).setTitle("恢复").setMessage("用仓库里最新的备份覆盖本机数据？")
                .setPositiveButton("恢复", (d, w) -> runTask("从仓库恢复中", new GitCloudWorker(this, 4)))
                .setNegativeButton("取消", null).show();
    }

    private void showUpload() {
        if (!requireAccount("上传需要先添加账号") || repo == null) return;
        GitCloudWorker chooser = new GitCloudWorker(this, 2);
        new AlertDialog.Builder(requireContext()).setTitle("上传到 /" + currentPath)
                .setItems(new String[]{"上传文件", "上传目录"}, (d, which) -> chooser.onSelected(which)).show();
    }

    private void startDownload() {
        if (selectedFiles.isEmpty()) {
            Toast.makeText(requireContext(), "请先勾选要下载的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // Read and write access, kept across restarts.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        downloadLauncher.launch(intent);
    }

    private void showSyncPaths() {
        SyncPathDialog dialog = new SyncPathDialog();
        dialog.callback = paths -> Toast.makeText(App.context, "同步路径 " + paths.size() + " 个", Toast.LENGTH_SHORT).show();
        dialog.show(getChildFragmentManager(), null);
    }

    /**
     * Starts or stops the LAN git service (git://, port 9418). It serves every local worktree,
     * e.g. git://<ip>/github/<user>/<repo>, for fetching and for pushes.
     */
    private void toggleLanService() {
        runTask("局域网服务", () -> {
            if (lanDaemon != null && lanDaemon.isRunning()) {
                lanDaemon.stop();
                lanDaemon = null;
                Logger2.show("局域网 Git 服务已关闭");
            } else {
                Daemon daemon = new Daemon(new InetSocketAddress(Daemon.DEFAULT_PORT));
                GitDaemonFactory factory = new GitDaemonFactory(daemon);
                daemon.setUploadPackFactory(factory);
                daemon.setReceivePackFactory(factory::create_2);
                daemon.getService("git-receive-pack").setEnabled(true);
                GitCloudPaths.root().mkdirs();
                daemon.setRepositoryResolver(new FileResolver<DaemonClient>(GitCloudPaths.root(), true));
                try {
                    daemon.start();
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e.getMessage(), e);
                }
                lanDaemon = daemon;
                Logger2.show("局域网 Git 服务：git://" + localAddress() + "/");
            }
            App.post(() -> {
                if (isAdded() && page == PAGE_ACCOUNTS) showActions();
            });
        });
    }

    // The device's LAN IPv4 address, or "127.0.0.1" without one.
    private static String localAddress() {
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address && address.isSiteLocalAddress()) return address.getHostAddress();
                }
            }
        } catch (Exception ignored) {
        }
        return "127.0.0.1";
    }

    // "12/40 · name", or just the label while the total is unknown.
    public static String formatStatus(long done, long total, String label) {
        return total <= 0 ? label : done + "/" + total + " · " + label;
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.ROOT, "%.1f KB", bytes / 1024f);
        if (bytes < 1024L * 1024 * 1024) return String.format(Locale.ROOT, "%.1f MB", bytes / 1048576f);
        return String.format(Locale.ROOT, "%.2f GB", bytes / 1073741824f);
    }

    // The share done in percent: 3 of 4 gives 75; nothing to do gives 100.
    public static int progressPercent(int done, int total) {
        return total <= 0 ? 100 : done * 100 / total;
    }

    // The entries that lie directly in the folder.
    public static List<GitFile> filterByDirectory(String dir, List<GitFile> files) {
        ArrayList<GitFile> inside = new ArrayList<>();
        for (GitFile file : files) if (file != null && file.path != null && parentPath(file.path).equals(dir == null ? "" : dir)) inside.add(file);
        return inside;
    }

    // The path below the folder: ("a", "a/b/c") gives "b/c"; a path outside it gives "".
    public static String resolveRelative(String base, String path) {
        if (path == null) return "";
        if (TextUtils.isEmpty(base)) return path;
        if (path.startsWith(base + "/")) return path.substring(base.length() + 1);
        return "";
    }

    public static boolean matchesAny(String relativePath, List names) {
        return names.contains(relativePath);
    }

    // Whether one of the entries is the path or a folder above it.
    public static boolean containsPath(List files, String path) {
        if (path == null || path.isEmpty()) return false;
        for (Object item : files) {
            GitFile file = (GitFile) item;
            if (file != null && file.path != null && (path.equals(file.path) || path.startsWith(file.path + "/"))) return true;
        }
        return false;
    }

    // Drops the path and every path below it from the set.
    public static void removeKey(Set keys, String path) {
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            if (key.equals(path) || key.startsWith(path + "/")) it.remove();
        }
    }

    // The row whose tag is the id, or null.
    public static View findRow(ViewGroup container, String id) {
        if (id == null) return null;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (id.equals(child.getTag())) return child;
        }
        return null;
    }

    public static View findFirstRow(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child.isFocusable()) return child;
        }
        return null;
    }

    // A file name safe in a repository path: separators and reserved characters become "_".
    public static String sanitizeName(String name) {
        String clean = name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|]", "_").trim();
        return clean.isEmpty() ? "file" : clean;
    }

    public static String joinPath(String dir, String name) {
        return TextUtils.isEmpty(dir) ? name : dir + "/" + name;
    }

    public static String parentPath(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
