package unnamed;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

import com.google.gson.reflect.TypeToken;
import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Danmaku;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Shared helpers: finding views in inflated layouts, the app's folders and files, logging, and
 * the mpv performance settings read from Prefs. As an instance it is the callback of an emoji
 * metadata load (EmojiCompat's onLoaded or onFailed).
 */
public abstract class ViewFinder extends EmojiCompat.MetadataRepoLoaderCallback {
    // Shared storage folders offered first when choosing what to sync.
    public static final String[] DEFAULT_PATHS = {"Download", "Documents", "DCIM", "Movies", "Music", "Pictures"};

    // Name parts that sort a file after the others (caches, logs, thumbnails and such).
    public static final String[] KEYWORDS = {"cache", "Cache", "CACHE", "temp", "Temp", "tmp", "Tmp", ".thumbnails", "thumb", "Thumb", "log", "Log", "LOG", "backup", "Backup", "trash", "Trash", ".recycle", "lost+found", "Android", "obb", ".nomedia", ".pending"};

    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // Orders diagonals of a list diff by their start in the old list.
    public static final Comparator<DiagonalMatch> comparator = (first, second) -> first.x - second.x;

    // Hex output of a SHA-256 digest: 64 characters, shared by callers that lock it.
    public static final char[] hexBuffer = new char[64];
    public static final char[] hexDigits = "0123456789abcdef".toCharArray();

    // The sleep timer; timer holds the running CountDownTimer, null when none runs.
    public static final SleepTimer timerTask = new SleepTimer();

    public static final class SleepTimer {
        public Object timer;
    }

    // The view with this id under root, or null when the layout lacks it.
    public static View findChildViewById(View root, int id) {
        return ViewLookup.findChildViewById(root, id);
    }

    public static View find(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findChild(View root, int id) {
        return findChildViewById(root, id);
    }

    public static View findView(View root, int id) {
        return findChildViewById(root, id);
    }

    public static Context context() {
        return App.context;
    }

    public static File cacheDir() {
        return context().getCacheDir();
    }

    public static File cacheFile(String name) {
        return new File(cacheDir(), name);
    }

    public static File getFile(String name) {
        return cacheFile(name);
    }

    // The app's private files folder.
    public static File getPrivateDir() {
        return context().getFilesDir();
    }

    // The app's folder on shared storage, or the private one when there is none.
    public static File getSecondaryDir() {
        File dir = context().getExternalFilesDir(null);
        return dir != null ? dir : getPrivateDir();
    }

    // A named folder in the private files folder, created when missing.
    public static File dir(String name) {
        File dir = new File(getPrivateDir(), name);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static File backupDir() {
        return dir("backup");
    }

    public static File getBackupDirectory() {
        return backupDir();
    }

    // A path as a file; "file:" addresses lose their scheme.
    public static File toFile(String path) {
        if (path.startsWith("file://")) return new File(path.substring(7));
        if (path.startsWith("file:/")) return new File(path.substring(5));
        return new File(path);
    }

    // Deletes a file or a folder with everything in it.
    public static void delete(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    public static void deleteFile(File file) {
        delete(file);
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = input.read(buffer)) > 0; ) output.write(buffer, 0, n);
        return output.toByteArray();
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream input = new FileInputStream(file)) {
            return readBytes(input);
        }
    }

    // The file as UTF-8 text, "" when it can't be read.
    public static String readText(File file) {
        try {
            return new String(readBytes(file), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    // A JSON list of danmaku sources; blank text gives an empty list.
    public static List<Danmaku> parseList(String json) {
        List<Danmaku> list = App.instance.gson.fromJson(json, TypeToken.getParameterized(List.class, Danmaku.class).getType());
        return list == null ? new ArrayList<>() : list;
    }

    public static boolean hasText(String text) {
        return text != null && !text.trim().isEmpty();
    }

    // Holds at least one character that is not white space.
    public static boolean isWellFormed(String text) {
        return hasText(text);
    }

    public static boolean areEqual(Class first, Class second) {
        return Objects.equals(first, second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String describe(Object value) {
        return String.valueOf(value);
    }

    // Keeps value within 0..max.
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    public static int clampIndex(int value, int max) {
        return clamp(value, max);
    }

    public static long toMillis(long micros) {
        return micros / 1000L;
    }

    // The mpv rebuffer wait: one of the offered steps (1 to 15 s), 2 s for anything else.
    public static int normalizeRebufferMs(int millis) {
        switch (millis) {
            case 1000:
            case 2000:
            case 3000:
            case 5000:
            case 8000:
            case 10000:
            case 15000:
                return millis;
            default:
                return 2000;
        }
    }

    public static int rebufferMillis(int millis) {
        return normalizeRebufferMs(millis);
    }

    public static boolean isMpvInterpolation() {
        return Prefs.getBoolean("perf_mpv_interpolation", false);
    }

    public static boolean isInterpolationEnabled() {
        return isMpvInterpolation();
    }

    // mpv output: 0 automatic, 1 GPU rendering, 2 direct to the TV.
    public static int getMpvOutputMode() {
        return clamp(Prefs.getInt("perf_mpv_output_mode", 0), 2);
    }

    public static String mpvOutputName() {
        switch (getMpvOutputMode()) {
            case 1:
                return "GPU渲染";
            case 2:
                return "电视直出";
            default:
                return "自动";
        }
    }

    // Vulkan video path: 1 direct (the default), 2 legacy, 3 stable.
    public static String vulkanBackendName() {
        int backend = Prefs.getInt("perf_mpv_vulkan_backend", 1);
        if (backend == 1) return "direct";
        return backend == 3 ? "stable" : "legacy";
    }

    // Stored 0 (the default): the app's performance settings win over mpv.conf; 1: mpv.conf wins.
    public static boolean isPerformancePriority() {
        return clamp(Prefs.getInt("perf_mpv_option_priority", 0), 1) == 0;
    }

    // True when the next toggle stores 1 (mpv.conf first).
    public static boolean nextOptionPriority() {
        return isPerformancePriority();
    }

    public static void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarnCause(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warn(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void warn(Exception error, String tag, String message) {
        Log.w(tag, message, error);
    }
}
