package unnamed;

import android.os.Environment;
import android.text.TextUtils;

import com.tornerix.android.tv.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Full backups as zip files named "bak-<time>.zip". A backup holds the app data (preferences,
 * databases and files, under "app/") and the shared-storage folders chosen as sync paths (under
 * "storage/", relative to the storage root). Restoring writes both back.
 */
public final class BackupUtil {
    public static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd-HHmmss");
    private static final String APP = "app/";
    private static final String STORAGE = "storage/";
    // App data folders a backup leaves out: caches, native code, the git cloud worktrees and the backups.
    private static final String[] SKIPPED = {"cache", "code_cache", "no_backup", "lib", "files/gitcloud", "files/backup"};

    public static boolean isBackupName(String name) {
        return name != null && name.startsWith("bak-") && name.endsWith(".zip");
    }

    public static boolean isBackupFile(File file) {
        return file != null && file.isFile() && isBackupName(file.getName());
    }

    // The time part of a backup name, so names sort by time: "bak-20261216-120000.zip" gives "20261216-120000".
    public static String sortKey(String name) {
        return isBackupName(name) ? name.substring(4, name.length() - 4) : name;
    }

    private static File dataDir() {
        return new File(App.context.getApplicationInfo().dataDir);
    }

    private static void collect(File root, File file, String prefix, List<File> files, List<String> names) {
        String relative = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        if (prefix.equals(APP)) {
            for (String skipped : SKIPPED) if (relative.equals(skipped)) return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) for (File child : children) collect(root, child, prefix, files, names);
        } else if (file.isFile()) {
            files.add(file);
            names.add(prefix + relative);
        }
    }

    /**
     * Writes a backup into the zip file, telling the listener the share done, the files written,
     * the files in all and the name being written.
     */
    public static BackupResult writeBackup(File zip, PacketListener listener) throws IOException {
        ArrayList<File> files = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        File data = dataDir();
        File[] children = data.listFiles();
        if (children != null) for (File child : children) collect(data, child, APP, files, names);
        File storage = Environment.getExternalStorageDirectory();
        for (String path : AppSettings.parsePaths(KeywordType.getSyncPaths())) {
            File folder = new File(storage, path);
            if (folder.exists()) collect(storage, folder, STORAGE, files, names);
        }
        byte[] buffer = new byte[64 * 1024];
        try (ZipOutputStream output = new ZipOutputStream(new FileOutputStream(zip))) {
            for (int i = 0; i < files.size(); i++) {
                if (listener != null) listener.onEvent(i * 100 / files.size(), i, files.size(), names.get(i));
                output.putNextEntry(new ZipEntry(names.get(i)));
                try (InputStream input = new FileInputStream(files.get(i))) {
                    for (int n; (n = input.read(buffer)) > 0; ) output.write(buffer, 0, n);
                } catch (IOException e) {
                    // A file that vanished or can't be read is left out of the backup.
                }
                output.closeEntry();
            }
        }
        if (listener != null) listener.onEvent(100, files.size(), files.size(), zip.getName());
        return new BackupResult(zip, "已备份 " + files.size() + " 个文件");
    }

    /**
     * Restores a backup zip: app data back into the app's folder, shared folders back into storage.
     * Entries that would leave their target folder are skipped.
     */
    public static ImportResult importBackup(File zip, PacketListener listener) throws IOException {
        ImportResult result = new ImportResult();
        ArrayList<String> missing = new ArrayList<>();
        File data = dataDir().getCanonicalFile();
        File storage = Environment.getExternalStorageDirectory().getCanonicalFile();
        byte[] buffer = new byte[64 * 1024];
        try (ZipFile file = new ZipFile(zip)) {
            int total = file.size();
            int index = 0;
            for (Enumeration<? extends ZipEntry> entries = file.entries(); entries.hasMoreElements(); index++) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (listener != null) listener.onEvent(index * 100 / Math.max(1, total), index, total, name);
                boolean app = name.startsWith(APP);
                if (!app && !name.startsWith(STORAGE)) continue;
                File root = app ? data : storage;
                File target = new File(root, name.substring(app ? APP.length() : STORAGE.length())).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator)) continue;
                if (entry.isDirectory()) {
                    if (target.mkdirs()) result.folderCount++;
                    continue;
                }
                File parent = target.getParentFile();
                if (!parent.exists() && parent.mkdirs() && !app) result.folderCount++;
                try (InputStream input = file.getInputStream(entry); OutputStream output = new FileOutputStream(target)) {
                    for (int n; (n = input.read(buffer)) > 0; ) output.write(buffer, 0, n);
                    if (app) result.extraCount++;
                    else result.fileCount++;
                } catch (IOException e) {
                    missing.add(name);
                }
            }
        }
        result.missing = TextUtils.join("、", missing);
        if (listener != null) listener.onEvent(100, result.fileCount + result.extraCount, result.fileCount + result.extraCount, zip.getName());
        return result;
    }
}
