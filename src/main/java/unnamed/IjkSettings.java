package unnamed;

import android.graphics.Typeface;

/**
 * IJK player settings (buffer, water mark, picture queue) and the clamps they use; an instance
 * holds a chosen typeface.
 */
public class IjkSettings {
    public Typeface typeface;

    public void applyTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    // The value kept within 0 and max.
    public static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    public static int clampTo(int value, int max) {
        return clamp(value, max);
    }

    public static int selectMode(int value, int max) {
        return clamp(value, max);
    }

    // Buffer levels run from 0 to 4, where 4 is automatic.
    public static int clampLevel(int level) {
        return clamp(level, 4);
    }

    public static long elapsed(long now, long start) {
        return Math.max(0L, now - start);
    }

    // The read-packet buffer in MB, from the stored level 1 to 10: 4 to 15 MB.
    public static int bufferMegabytes() {
        int level = Math.max(1, Math.min(10, Prefs.getInt("perf_ijk_buffer", 3)));
        return Math.max(4, Math.min(15, level * 3 / 2));
    }

    // Water mark mode: 0 low, 1 standard, 2 stable.
    public static int getWaterMode() {
        return clamp(Prefs.getInt("perf_ijk_water", 1), 2);
    }

    public static int waterLevel() {
        return getWaterMode();
    }

    // Decoded frames kept ahead: 3, 5 or 8.
    public static int getPictureQueue() {
        return Prefs.getInt("perf_ijk_picture_queue", 3);
    }

    public static int pictureQueueSize() {
        return getPictureQueue();
    }

    // The OCI mirror choice: "custom" uses the entered address, anything else goes direct.
    public static ProxyConfig2 parseOciMirror(String value) {
        return "custom".equals(value) ? new ProxyConfig2("自定义", "custom") : new ProxyConfig2("直连", "direct");
    }
}
