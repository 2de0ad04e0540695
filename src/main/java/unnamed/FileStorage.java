package unnamed;

import android.os.Environment;

import com.tornerix.android.tv.App;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored login state: the app-data paths chosen for it ("login_state_paths"), the paths
 * still waiting to be captured ("login_state_pending"), the sign-ins it holds
 * ("login_state_logged_in"), whether a capture is recording or learning, and the captured files
 * under files/login_state.
 */
public final class FileStorage {
    private FileStorage() {
    }

    private static File dir() {
        File dir = new File(App.context.getFilesDir(), "login_state");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static ArrayList<String> readList(String key) {
        List<String> items = App.instance.gson.fromJson(Prefs.getString(key, "[]"), KeywordType.TYPE);
        return items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    // Forward slashes, without leading, trailing or doubled ones.
    public static String normalizePath(String path) {
        return AppSettings.normalize(path);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    // A path or id in its stored form: trimmed and normalized.
    public static String normalize(String value) {
        return normalizePath(value);
    }

    // The path without its first segment: "sdcard/a/b.txt" gives "a/b.txt".
    public static String relativePath(String path) {
        String value = normalizePath(path);
        int slash = value.indexOf('/');
        return slash < 0 ? "" : value.substring(slash + 1);
    }

    // What lies at a tree path: "app/..." under the app's data folder, "sdcard/..." under shared
    // storage.
    public static PathStat stat(String path) {
        String value = normalizePath(path);
        File root = value.equals("app") || value.startsWith("app/") ? new File(App.context.getApplicationInfo().dataDir) : Environment.getExternalStorageDirectory();
        return new PathStat(new File(root, relativePath(value)).exists());
    }

    // The file behind a tree path: "app/..." under the app's data folder, "sdcard/..." under shared
    // storage.
    private static File fileOf(String value) {
        File root = value.equals("app") || value.startsWith("app/") ? new File(App.context.getApplicationInfo().dataDir) : Environment.getExternalStorageDirectory();
        return new File(root, relativePath(value));
    }

    // Like stat, and also whether the path is hidden from the tree.
    public static PathStat getPathState(String path) {
        String value = normalizePath(path);
        boolean hidden = false;
        for (String segment : value.split("/")) if (segment.startsWith(".")) hidden = true;
        return new PathStat(fileOf(value).exists(), hidden);
    }

    // The entries of a tree folder, folders first, then by name; hidden ones are left out and at
    // most 500 are listed.
    public static PathListing listDirectory(String dir) {
        String value = normalizePath(dir);
        File[] files = fileOf(value).listFiles();
        ArrayList entries = new ArrayList();
        if (files == null) {
            return new PathListing(entries, false);
        }
        Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        int count = 0;
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            if (count == 500) return new PathListing(entries, true);
            entries.add(new FileEntry(file.getName(), value + "/" + file.getName(), file.isDirectory(), file.lastModified(), false));
            count++;
        }
        return new PathListing(entries, false);
    }

    public static ArrayList<String> loadSelectedPaths() {
        return readList("login_state_paths");
    }

    public static void saveSelectedPaths(ArrayList<String> paths) {
        ArrayList<String> items = new ArrayList<>();
        for (String path : paths) if (!normalizePath(path).isEmpty() && !items.contains(normalizePath(path))) items.add(normalizePath(path));
        Prefs.put(App.instance.gson.toJson(items), "login_state_paths");
    }

    public static ArrayList<String> loadPendingPaths() {
        return readList("login_state_pending");
    }

    // Each path with whether it is still pending (waiting to be captured) or already kept.
    public static ArrayList<PendingItem> checkPaths(ArrayList<String> paths) {
        ArrayList<String> pending = loadPendingPaths();
        ArrayList<PendingItem> items = new ArrayList<>();
        for (String path : paths) items.add(new PendingItem(pending.contains(normalizePath(path))));
        return items;
    }

    public static ArrayList<String> readPending() {
        return loadPendingPaths();
    }

    public static ArrayList<String> readLoggedIn() {
        return readList("login_state_logged_in");
    }

    public static ArrayList<String> getLoggedIn() {
        return readLoggedIn();
    }

    // Everything the login state covers: the chosen paths and those still pending.
    public static ArrayList<String> getLoginTargets() {
        ArrayList<String> items = loadSelectedPaths();
        for (String path : loadPendingPaths()) if (!items.contains(path)) items.add(path);
        return items;
    }

    public static boolean isLearningMode() {
        return Prefs.getBoolean("login_state_learning", false);
    }

    public static boolean isRecording() {
        return Prefs.getBoolean("login_state_recording", false);
    }

    // The status text stored for an entry, empty when there is none.
    public static String readStatus(String id) {
        return Prefs.getString("login_state_status_" + normalize(id), "");
    }

    // A readable line for an entry with no stored status: its tree ("应用数据" or "共享存储") and the
    // path inside it; other ids stay as they are.
    public static String describeKey(String key) {
        String value = normalize(key);
        String tree = value.equals("app") || value.startsWith("app/") ? DisplayUtil.getString(R.string.login_state_tree_app)
                : value.equals("sdcard") || value.startsWith("sdcard/") ? DisplayUtil.getString(R.string.login_state_tree_sdcard) : null;
        return tree == null ? value : tree + " · " + relativePath(value);
    }

    // Remembers the address given for a root path.
    public static void saveRoot(String rootUri, String url) {
        Prefs.put(url, "login_state_root_" + normalize(rootUri));
    }

    // The text of a captured file.
    public static String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir(), normalizePath(name)).toPath()), StandardCharsets.UTF_8);
    }

    // The sign-ins found so far: one for each captured file, with the status stored for it.
    public static List<AccountInfo> readAccounts() {
        List<AccountInfo> accounts = new ArrayList<>();
        for (File file : listFiles()) {
            String id = normalize(file.getName());
            accounts.add(new AccountInfo(id, file.getName(), readStatus(id)));
        }
        return accounts;
    }

    public static List<File> listFiles() {
        File[] files = dir().listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    // Drops the captured files and the stored lists.
    public static void clear() {
        for (File file : listFiles()) deleteRecursively(file);
        for (String key : new String[]{"login_state_paths", "login_state_pending", "login_state_logged_in"}) Prefs.remove(key);
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteRecursively(child);
        file.delete();
    }
}
