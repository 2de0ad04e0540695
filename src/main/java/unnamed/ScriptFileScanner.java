/*
 * Collects, into the files list, every file under a directory tree whose name passes isScriptFile.
 * Directories whose exact name is in skipDirectoryNames are skipped. Each call appends to the same
 * list, so scanning twice, or scanning overlapping trees, adds duplicates.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public final class ScriptFileScanner {
    /**
     * Matched with List.contains, so only exact, already lowercased strings count.
     */
    public static final List<String> scriptExtensions = Arrays.asList(
            "wv.js", "cat.js", "xbpq.json", "xyq.json",
            "php", "html", "js", "py", "json"
    );

    /**
     * The lookup is case-sensitive, which is why both "Logs" and "logs" are listed.
     */
    public static final HashSet<String> skipDirectoryNames = new HashSet<>(Arrays.asList(
            "Android", ".thumbnails", "DCIM", "Pictures", "Movies", "Documents", "Music",
            "Ringtones", "Notifications", "Alarms", "PODCASTS", "Bluetooth", "WhatsApp",
            "tencent", "WeChat", "QQBrowser", "KuGou", "NetEaseCloudMusic", "Douyin",
            "Sina", "BaiduNetdisk", "Bilibili", "Logs", "Temp", "logs", "pids", "lxserver",
            "EnvFiles", "danmu_api", "examples", "migu_video", "musicfree", "musicSdk",
            "data", "controllers", "node_modules", "docs", "config", "lib", "libs", "libs_drpy",
            "apps", "public", "plugins", "utils", "scripts", "json", "jx", "webdav-files",
            "webdav", "install", ".github"
    ));

    public final ArrayList<File> files = new ArrayList<>();

    /**
     * Lowercases with Locale.ROOT, so the check does not depend on the device language. A file
     * matches when either the value from lastTwoSegments or the text after its last dot is in
     * scriptExtensions.
     */
    public static boolean isScriptFile(String fileName) {
        if (fileName == null) return false;
        String name = fileName.toLowerCase(Locale.ROOT);
        
        // 处理类似 wv.js 这样的双扩展名
        String doubleExt = SiteUtil.lastTwoSegments(name);
        
        // 提取后缀
        String ext;
        String lastTwo = SiteUtil.lastTwoSegments(name);
        int idx = lastTwo.lastIndexOf('.');
        // With no dot, the whole value is the extension. Example: a value of "cat.js" yields "js".
        if (idx >= 0) ext = lastTwo.substring(idx + 1);
        else ext = lastTwo;

        return scriptExtensions.contains(doubleExt) || scriptExtensions.contains(ext);
    }

    public final void scanDirectory(File dir) {
        // listFiles can return null even for a directory, for example on an I/O error. Both guards
        // just skip that folder without reporting anything.
        if (!dir.isDirectory()) return;
        
        File[] subFiles = dir.listFiles();
        if (subFiles == null) return;

        for (File file : subFiles) {
            if (file.isDirectory()) {
                String dirName = file.getName();
                if (!skipDirectoryNames.contains(dirName)) {
                    // Recursion goes one level per nested folder, and only folder names are
                    // checked against the skip set, never full paths.
                    scanDirectory(file);
                }
            } else if (isScriptFile(file.getName())) {
                files.add(file);
            }
        }
    }

}
