/*
 * Unpacks a native libjsc.so from WvSpider.jar into the directory given by TimeUtils.getDirectory,
 * and memoizes string lookups in a shared concurrent map. Extraction returns early for any other
 * file name or when the output already exists with nonzero length, and any exception is swallowed.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public abstract class LibraryExtractor {

    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public static void extractLibrary(File f) {
        if (!"WvSpider.jar".equals(f.getName())) return;
        java.io.File out = new java.io.File(TimeUtils.getDirectory(), "libjsc.so");
        if (out.exists() && out.length() > 0) return;
        // The first ABI in Build.SUPPORTED_ABIS picks the entry path; if the jar lacks it, the
        // armeabi-v7a entry is tried, and with neither nothing is written.
        String abi = "armeabi-v7a";
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis != null && abis.length > 0) {
            abi = abis[0];
        }
        try (
                java.util.zip.ZipFile zf = new java.util.zip.ZipFile(f)
        ) {
            java.util.zip.ZipEntry entry = zf.getEntry("lib/" + abi + "/libjsc.so");
            if (entry == null) {
                entry = zf.getEntry("lib/armeabi-v7a/libjsc.so");
            }
            if (entry == null) return;

            try (
                    java.io.InputStream is = zf.getInputStream(entry);
                    java.io.OutputStream os = new java.io.FileOutputStream(out)
            ) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = is.read(buf)) > 0) {
                    os.write(buf, 0, len);
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static String cachedLookup(String key) {
        // A new ValueMapper is built on every call, even when the key is already cached; it only
        // computes values for missing keys.
        ValueMapper mapping = new ValueMapper(26);
        return (String) cache.computeIfAbsent(key, mapping);
    }
}
