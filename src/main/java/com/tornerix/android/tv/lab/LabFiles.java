/*
 * Manages the lab's files on disk and the paths built on the app's "lab" folder. Installs run in
 * steps: fetchArchive copies an archive from the local search folders or downloads it, extract
 * unpacks it with a byte-counting stream that feeds progress, and prepareItem, fixPermissions and
 * finishInstall finish the tool's folder. A tool counts as installed only when its folder exists
 * and its "installed_" setting is set. install imports a .lab.7z package into the packages folder,
 * which localDirs also searches. searched is the one piece of shared state: findLocal writes it
 * and searchedPaths reads it.
 */
package com.tornerix.android.tv.lab;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Request;
import okhttp3.Response;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import unnamed.ExtractCallback;
import unnamed.HttpClients;
import unnamed.LabConfigStore;
import unnamed.PositionListener2;
import unnamed.StatusPoster;

/**
 * Files of the lab: where tools are installed (files/lab/items/NAME, with a shared bin folder),
 * the CPU architecture that picks a download, archive unpacking (zip, tar, tar.gz) with
 * progress, file modes, and version compare.
 */
public class LabFiles {
    public static String abi() {
        String[] abis = Build.SUPPORTED_ABIS;
        // The first entry is the ABI the device prefers; the fallback is used only when the array
        // is null or empty.
        return abis != null && abis.length > 0 ? abis[0] : "armeabi-v7a";
    }

    public static String deviceArch() {
        return abi();
    }

    public static File labDir(Context context) {
        // The folder is created on every call, so callers can rely on it existing; its subfolders
        // are not created here.
        File dir = new File(context.getFilesDir(), "lab");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File installDir(Context context, LabModels.Item item) {
        // The folder is not created here. safeName keeps the path to one segment: "my tool" gives
        // items/my_tool.
        return new File(new File(labDir(context), "items"), safeName(item.name));
    }

    public static File itemDir(Context context, LabModels.Item item) {
        return installDir(context, item);
    }

    public static File binDir(Context context) {
        File dir = new File(labDir(context), "bin");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static boolean isInstalled(Context context, LabModels.Item item) {
        // A folder left behind without the setting, or the setting without the folder, both count
        // as not installed.
        return installDir(context, item).exists() && !LabSettings.prefs().getString("installed_" + item.name, "").isEmpty();
    }

    // A path in the catalog: absolute, "~/…" under external storage, or relative to the lab folder.
    public static String resolvePath(String raw) {
        // The path is trimmed first, so " /x" is absolute. "~/Download/a.zip" goes under external
        // storage, and "tools/x" becomes lab/tools/x.
        String path = raw.trim();
        if (path.startsWith("/")) return path;
        if (path.startsWith("~/")) return new File(Environment.getExternalStorageDirectory(), path.substring(2)).getAbsolutePath();
        return new File(labDir(com.tornerix.android.tv.App.context), path).getAbsolutePath();
    }

    // Tools whose binary lives inside a root file system ("rootfs/…") unpack into dir/rootfs.
    public static boolean usesRootfs(LabModels.Item item) {
        return item.binary_path != null && item.binary_path.startsWith("rootfs/");
    }

    public static String fileNameOf(String url) {
        // The query is cut first: "a/b/c.zip?v=2" gives "c.zip". A value without a slash is
        // returned whole, and null gives "".
        String value = url == null ? "" : url;
        int cut = value.indexOf('?');
        if (cut >= 0) value = value.substring(0, cut);
        return value.substring(value.lastIndexOf('/') + 1);
    }

    public static String safeName(String name) {
        // Every character outside letters, digits, dot, underscore and dash becomes "_": "x y/z"
        // gives "x_y_z".
        return name == null ? "" : name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    // The shared folders a root file system uses: home and tmp of the lab.
    public static void prepareRootfs(Context context) {
        new File(labDir(context), "home").mkdirs();
        new File(labDir(context), "tmp").mkdirs();
    }

    // A root file system gets a resolver config with the DNS servers of the current network.
    public static void finishRootfs(File rootfs) throws IOException {
        File etc = new File(rootfs, "etc");
        etc.mkdirs();
        StringBuilder conf = new StringBuilder();
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) com.tornerix.android.tv.App.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.LinkProperties link = manager == null ? null : manager.getLinkProperties(manager.getActiveNetwork());
        // When the manager or the link properties are null, resolv.conf is written empty; an
        // existing file is replaced either way.
        if (link != null) for (java.net.InetAddress server : link.getDnsServers()) conf.append("nameserver ").append(server.getHostAddress()).append('\n');
        try (OutputStream out = new FileOutputStream(new File(etc, "resolv.conf"))) {
            out.write(conf.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // Puts the tool's program into its bin folder when it was unpacked elsewhere.
    public static void prepareItem(LabModels.Item item, File dir) throws IOException {
        // binary_path wins over cmd_name. For "rootfs/usr/bin/tool", the file is copied to
        // dir/bin/tool.
        String path = TextUtils.isEmpty(item.binary_path) ? item.cmd_name : item.binary_path;
        if (TextUtils.isEmpty(path)) return;
        File program = new File(dir, path);
        File bin = new File(dir, "bin");
        bin.mkdirs();
        File target = new File(bin, program.getName());
        // Only copies when the source is a file and the target is absent, so a program already in
        // bin is never overwritten.
        if (program.isFile() && !target.exists()) java.nio.file.Files.copy(program.toPath(), target.toPath());
    }

    // Marks the install complete inside its folder, with the time it finished.
    public static void finishInstall(Context context, LabModels.Item item, File dir) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(dir, ".installed"))) {
            // The file holds the finish time in milliseconds and is overwritten by a reinstall.
            out.write(String.valueOf(System.currentTimeMillis()).getBytes(StandardCharsets.UTF_8));
        }
    }

    // Compares dotted versions by their number parts: "1.10" is after "1.9".
    public static int compareVersions(String a, String b) {
        // Everything but digits and dots is dropped: "v1.2-beta" gives "1.2". Missing or empty
        // parts count as 0, so "1.2" equals "1.2.0" and null equals "0".
        String[] left = (a == null ? "" : a.replaceAll("[^0-9.]", "")).split("\\.");
        String[] right = (b == null ? "" : b.replaceAll("[^0-9.]", "")).split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long x = i < left.length && !left[i].isEmpty() ? Long.parseLong(left[i]) : 0;
            long y = i < right.length && !right[i].isEmpty() ? Long.parseLong(right[i]) : 0;
            // For "1.10" against "1.9", the first parts are both 1, then 10 against 9 returns a
            // positive result.
            if (x != y) return Long.compare(x, y);
        }
        return 0;
    }

    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        // Children are deleted first, because a folder can only be deleted once it is empty. The
        // result reports only whether the top file was deleted.
        if (children != null) for (File child : children) deleteRecursively(child);
        return file.delete();
    }

    // Files in bin folders and files without an extension become executable.
    public static void fixPermissions(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) fixPermissions(child);
            else if (dir.getName().equals("bin") || !child.getName().contains(".")) child.setExecutable(true, false);
            // Every child, folders included, is made readable for all users.
            child.setReadable(true, false);
        }
    }

    // Unpacks a zip or (gzipped) tar archive into dir, reporting files and bytes done.
    public static void extract(File archive, File dir, String binaryName, PositionListener2 progress) throws IOException {
        // total is the size of the archive on disk. The counted bytes come from the file before
        // gunzip, so done/total stays a true fraction for .tar.gz too.
        long total = archive.length();
        String name = archive.getName().toLowerCase(Locale.ROOT);
        try (CountingStream counted = new CountingStream(new BufferedInputStream(new FileInputStream(archive)))) {
            // The format is chosen by the file name alone: ".zip" is unzipped, ".gz" or ".tgz" is
            // read as a gzipped tar, and anything else is read as a plain tar.
            if (name.endsWith(".zip")) extractZip(counted, dir, total, progress);
            else extractTar(name.endsWith(".gz") || name.endsWith(".tgz") ? new GZIPInputStream(counted) : counted, counted, dir, total, progress);
        }
        if (binaryName != null) {
            // The first file of that name in a depth-first search is made executable, wherever it
            // was unpacked.
            File binary = find(dir, binaryName);
            if (binary != null) binary.setExecutable(true, false);
        }
    }

    private static File find(File dir, String name) {
        File[] children = dir.listFiles();
        if (children == null) return null;
        for (File child : children) {
            if (child.isFile() && child.getName().equals(name)) return child;
            if (child.isDirectory()) {
                File found = find(child, name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static File target(File dir, String entry) throws IOException {
        File file = new File(dir, entry);
        // An entry such as "../x" resolves outside dir, so the IOException stops the whole
        // extraction.
        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath())) throw new IOException("bad entry " + entry);
        return file;
    }

    private static void extractZip(CountingStream in, File dir, long total, PositionListener2 progress) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        long files = 0;
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            File file = target(dir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            // Parents are created because an archive may list files without their folder entries.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // A count of -1 copies until the ZipInputStream signals the end of the current
                // entry.
                copy(zip, out, -1);
            }
            files++;
            if (progress != null) {
                // The file count is given with -1 as its total, because the number of entries is
                // unknown in advance.
                progress.onSeekComplete(files, -1);
                progress.onBufferUpdate(in.count, total);
            }
        }
    }

    // Plain tar: 512-byte headers, the size in octal at 124, the type at 156, the name at 0
    // (with the ustar prefix at 345).
    private static void extractTar(InputStream in, CountingStream counted, File dir, long total, PositionListener2 progress) throws IOException {
        byte[] header = new byte[512];
        long files = 0;
        // A short read at end of stream ends the loop, and so does a header starting with 0, which
        // marks the zero blocks at the end of a tar.
        while (readFully(in, header)) {
            if (header[0] == 0) break;
            String name = text(header, 0, 100);
            String prefix = text(header, 345, 155);
            // "a/b" as prefix with "c" as name gives "a/b/c".
            if (!prefix.isEmpty()) name = prefix + "/" + name;
            // The size is octal: "00000001750" is 1000 bytes. An empty field means 0.
            long size = Long.parseLong(text(header, 124, 12).trim().isEmpty() ? "0" : text(header, 124, 12).trim(), 8);
            char type = (char) header[156];
            // The mode is octal: "0000755" is 493, and & 0111 is nonzero when any execute bit is
            // set.
            int mode = Integer.parseInt(text(header, 100, 8).trim().isEmpty() ? "0" : text(header, 100, 8).trim(), 8);
            File file = target(dir, name);
            // Type '5' is a folder; '0' or NUL is a regular file. Any other type has its data
            // skipped.
            if (type == '5') {
                file.mkdirs();
            } else if (type == '0' || type == 0) {
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, size);
                }
                if ((mode & 0111) != 0) file.setExecutable(true, false);
                files++;
            } else {
                skip(in, size);
            }
            // Data is padded to 512 bytes. A size of 1000 skips 24 bytes, reaching 1024; sizes of
            // 512 or 0 skip nothing.
            skip(in, (512 - size % 512) % 512);
            if (progress != null) {
                progress.onSeekComplete(files, -1);
                progress.onBufferUpdate(counted.count, total);
            }
        }
    }

    private static String text(byte[] data, int offset, int length) {
        // The field ends at the first NUL or at its full length.
        int end = offset;
        while (end < offset + length && data[end] != 0) end++;
        return new String(data, offset, end - offset, StandardCharsets.UTF_8);
    }

    private static boolean readFully(InputStream in, byte[] buffer) throws IOException {
        int done = 0;
        while (done < buffer.length) {
            // read may return fewer bytes than asked, so the loop keeps reading until the header
            // is full.
            int n = in.read(buffer, done, buffer.length - done);
            if (n < 0) return false;
            done += n;
        }
        return true;
    }

    private static void skip(InputStream in, long count) throws IOException {
        byte[] buffer = new byte[8192];
        while (count > 0) {
            // The bytes are read and discarded; an early end of stream stops the skip without an
            // error.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n < 0) break;
            count -= n;
        }
    }

    // Copies count bytes, or everything when count is negative.
    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[8192];
        long left = count;
        // count stays unchanged as the mode flag while left counts down. End of stream stops the
        // copy even when fewer bytes arrived.
        while (count < 0 || left > 0) {
            int n = in.read(buffer, 0, count < 0 ? buffer.length : (int) Math.min(buffer.length, left));
            if (n < 0) break;
            out.write(buffer, 0, n);
            left -= n;
        }
    }

    /**
     * volatile, because findLocal and searchedPaths may run on different threads.
     */
    private static volatile String searched = "";

    // Where files are looked for when the lab takes them from local files (source 1): the chosen
    // folder ("local_path"), the files of imported lab packages, then the usual download folders.
    public static List<File> localDirs(Context context) {
        // The order matters: findLocal takes the first folder that holds the file.
        List<File> dirs = new ArrayList<>();
        String local = LabSettings.prefs().getString("local_path", "");
        if (!TextUtils.isEmpty(local)) dirs.add(new File(local));
        dirs.add(new File(labDir(context), "packages"));
        File storage = Environment.getExternalStorageDirectory();
        dirs.add(new File(storage, Environment.DIRECTORY_DOWNLOADS));
        dirs.add(new File(storage, "lab"));
        dirs.add(storage);
        return dirs;
    }

    // The folders the last local search went through, one a line.
    public static String searchedPaths() {
        return searched;
    }

    private static File findLocal(String name) {
        StringBuilder paths = new StringBuilder();
        File found = null;
        for (File dir : localDirs(com.tornerix.android.tv.App.context)) {
            paths.append(dir.getAbsolutePath()).append('\n');
            File file = new File(dir, name);
            // The loop goes on after a match so that searched lists every folder that was checked.
            if (found == null && file.isFile()) found = file;
        }
        searched = paths.toString();
        return found;
    }

    private static boolean fromLocal() {
        // A "source" of 1 means local files; the default 0 downloads.
        return LabSettings.prefs().getInt("source", 0) == 1;
    }

    // Downloads url into target, telling the bytes done and the total (-1 when unknown).
    private static void downloadTo(String url, File target, BiConsumer<Long, Long> progress) throws IOException {
        try (Response response = HttpClients.shared.client(true).newCall(new Request.Builder().url(url).build()).execute()) {
            // Any status outside 2xx becomes an IOException carrying the code and the URL.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + "：" + url);
            // This is -1 when the server gives no length.
            long total = response.body().contentLength();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[65536];
                long done = 0;
                long told = 0;
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Reports come at most once per 256 KiB. For 600 KiB they come at 256 and 512
                    // KiB, and the final call after the loop reports 600.
                    if (progress != null && done - told >= 262144) {
                        progress.accept(done, total);
                        told = done;
                    }
                }
                if (progress != null) progress.accept(done, total);
            }
        }
    }

    // Gets an archive into target: from local files when the lab takes them from there (false
    // when it is in none of the folders), else downloaded.
    public static boolean fetchArchive(String url, File target, ExtractCallback callback) throws IOException {
        String name = fileNameOf(url);
        if (fromLocal()) {
            File found = findLocal(name);
            // The copy is keyed on the URL's file name, so a local file only needs that name.
            if (found == null) return false;
            if (callback != null) com.tornerix.android.tv.App.post(new StatusPoster(callback, name, 1));
            // An existing target is replaced.
            Files.copy(found.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        }
        if (callback != null) com.tornerix.android.tv.App.post(new StatusPoster(callback, name, 2));
        downloadTo(url, target, callback == null ? null : callback::onDownloadProgress);
        return true;
    }

    // Where the file a command needs (its "download") is kept: the lab's downloads folder.
    public static File downloadedFile(Context context, String url) {
        // The name is run through safeName, so any URL maps to one file in that folder.
        return new File(new File(labDir(context), "downloads"), safeName(fileNameOf(url)));
    }

    // Downloads the file a command needs into its downloads folder, showing the percent done
    // (or the bytes when the size is unknown) through the callback's text.
    public static void download(Context context, String url, unnamed.DispatchCallback2 callback) throws IOException {
        File target = downloadedFile(context, url);
        target.getParentFile().mkdirs();
        // Downloading into ".part" and renaming afterwards means the target only ever appears
        // complete; a failed download leaves the old target untouched.
        File part = new File(target.getPath() + ".part");
        downloadTo(url, part, (done, total) -> {
            // 5 MiB of 20 MiB shows 25%. With an unknown size, 3145728 bytes shows 3072 KB.
            String text = total > 0 ? "下载中 " + (done * 100 / total) + "%" : "下载中 " + (done >> 10) + " KB";
            com.tornerix.android.tv.App.post(() -> callback.showText(text));
        });
        if (!part.renameTo(target)) throw new IOException("无法保存：" + target);
    }

    /**
     * Imports a lab package (.lab.7z): its files go to the lab's packages folder, where archives
     * are found when they come from local files, and the config in it (a .json file at its top)
     * is taken into the lab config.
     */
    public static void install(Context context, File archive) throws IOException {
        File dir = new File(labDir(context), "packages");
        dir.mkdirs();
        try (SevenZFile sevenZ = SevenZFile.builder().setFile(archive).get()) {
            for (SevenZArchiveEntry entry; (entry = sevenZ.getNextEntry()) != null; ) {
                // The same check as for zip and tar entries keeps every file inside the packages
                // folder.
                File file = target(dir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[65536];
                    // sevenZ reads the current entry and returns -1 at its end.
                    for (int n; (n = sevenZ.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                // Only a .json file at the package's top is imported. A rejected config throws and
                // ends the import, while files already unpacked stay.
                if (!entry.getName().contains("/") && entry.getName().toLowerCase(Locale.ROOT).endsWith(".json")) {
                    if (!LabConfigStore.INSTANCE.importConfig(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))) throw new IOException("配置无效：" + entry.getName());
                }
            }
        }
    }

    /**
     * Counts the bytes read from the archive file. FilterInputStream routes read(byte[]) through
     * the three-argument read, so both overrides cover every read.
     */
    private static final class CountingStream extends java.io.FilterInputStream {
        long count;

        CountingStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) count++;
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) count += n;
            return n;
        }
    }
}
