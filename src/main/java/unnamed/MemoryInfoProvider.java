/*
 * Supplies two unrelated helpers: a capability code for image formats, chosen by MIME type and
 * Android API level, and a memory snapshot. The snapshot is gathered from the Java runtime, the
 * native heap, ActivityManager and, on request, Debug.MemoryInfo. The constructor mode only
 * decides which Context is kept, and snapshotMemory uses it just for the ActivityManager figures.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import androidx.media3.exoplayer.RendererCapabilities;

public final class MemoryInfoProvider {
    public final Context context;

    /**
     * Mode 1 keeps the given context as is, and mode 2 prefers its application context and accepts
     * null. Any other mode rejects null by dereferencing it.
     */
    public MemoryInfoProvider(Context context, int mode) {
        switch (mode) {
            case 1:
                this.context = context;
                return;
            case 2:
                if (context == null) {
                    this.context = null;
                } else {
                    Context applicationContext = context.getApplicationContext();
                    this.context = applicationContext != null ? applicationContext : context;
                }
                return;
            default:
                // Calling getClass on a null context throws NullPointerException before the field
                // is set.
                context.getClass();
                this.context = context;
                return;
        }
    }

    /**
     * Codes follow media3's format-support values: 0 for a missing or non-image MIME type, 4 where
     * the platform can decode the image, and 1 for an image type it cannot. AVIF needs API 34 and
     * HEIC/HEIF needs API 26, so "image/heic" on API 25 falls through to 1.
     */
    public static int probeImageFormat(TrackFormat format) {
        String mimeType = format.mimeType;
        if (mimeType == null || !MimeTypeUtil.isImage(mimeType)) {
            return RendererCapabilities.create(0, 0, 0, 0);
        }
        String mime = format.mimeType;
        String info = PlatformUtil.info;
        mime.getClass();
        switch (mime) {
            case "image/avif":
                if (Build.VERSION.SDK_INT >= 34) {
                    return RendererCapabilities.create(4, 0, 0, 0);
                }
                break;
            case "image/heic":
            case "image/heif":
                if (Build.VERSION.SDK_INT >= 26) {
                    return RendererCapabilities.create(4, 0, 0, 0);
                }
                break;
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                return RendererCapabilities.create(4, 0, 0, 0);
            default:
                break;
        }
        return RendererCapabilities.create(1, 0, 0, 0);
    }

    /**
     * Each source is read in its own try block, so a failure leaves only that figure at -1 and the
     * rest still fill in. Graphics and PSS stay -1 unless withGraphics is set.
     */
    public MemorySnapshot snapshotMemory(boolean withGraphics) {
        Runtime runtime;
        long totalMemory;
        long usedHeap = -1;
        long maxMemory = -1;
        try {
            runtime = Runtime.getRuntime();
            maxMemory = Math.max(0L, runtime.maxMemory());
            totalMemory = Math.max(0L, runtime.totalMemory());
            // Free memory is capped at total before subtracting, so used heap never goes negative:
            // total 200 with free 250 gives 0, and free 50 gives 150.
            usedHeap = Math.max(0L, totalMemory - Math.min(totalMemory, Math.max(0L, runtime.freeMemory())));
        } catch (Throwable unused) {
        }
        long nativeHeap = -1;
        try {
            nativeHeap = Math.max(0L, Debug.getNativeHeapAllocatedSize());
        } catch (Throwable unused2) {
        }
        long availMem = -1;
        long totalMem = -1;
        try {
            Context context = this.context;
            // With no context both system figures stay -1, and with no ActivityManager available
            // memory stays -1 as well.
            if (context != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                if (activityManager != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    availMem = Math.max(0L, memoryInfo.availMem);
                    totalMem = Math.max(0L, memoryInfo.totalMem);
                } else {
                    totalMem = -1;
                }
            }
        } catch (Throwable unused3) {
        }
        long pssBytes = -1;
        long graphicsBytes = -1;
        if (withGraphics) {
            try {
                Debug.MemoryInfo memoryInfo2 = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo2);
                long pssKb = memoryInfo2.getTotalPss();
                if (pssKb >= 0) {
                    // PSS is reported in kilobytes. 9007199254740991 is the largest count whose
                    // product with 1024 still fits in a long, so larger counts saturate at
                    // Long.MAX_VALUE instead of wrapping.
                    pssBytes = pssKb > 9007199254740991L ? Long.MAX_VALUE : pssKb * 1024;
                }
                String graphicsStat = memoryInfo2.getMemoryStat("summary.graphics");
                if (graphicsStat != null) {
                    String trim = graphicsStat.trim();
                    if (!trim.isEmpty()) {
                        // A non-numeric stat throws NumberFormatException, caught below. That
                        // leaves graphicsBytes at -1 but keeps the PSS value already computed.
                        long graphicsKb = Long.parseLong(trim);
                        if (graphicsKb >= 0) {
                            graphicsBytes = graphicsKb > 9007199254740991L ? Long.MAX_VALUE : graphicsKb * 1024;
                        }
                    }
                }
            } catch (Throwable unused4) {
            }
        }
        return new MemorySnapshot(pssBytes, graphicsBytes, usedHeap, maxMemory, nativeHeap, availMem, totalMem);
    }
}
