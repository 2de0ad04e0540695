/*
 * Collects a player's construction-time settings: the context, per-track component suppliers, the
 * creating thread's looper, default seek parameters and playback policy, a retry backoff and
 * buffer bounds. The supplier fields stay mutable, so callers can replace them after construction.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import androidx.media3.exoplayer.SeekParameters;

public final class PlayerConfig {
    public static final boolean DEBUG_ENABLED = true;
    /**
     * Fixed at class load: 30000 when BundleUtil.useLongTimeout() is true, otherwise 10000.
     */
    public static final int DEFAULT_BUFFER_MS = BundleUtil.useLongTimeout() ? 30000 : 10000;
    public final Context context;
    public final PlaybackPolicy policy;
    public final int minBufferMs;
    public final int maxBufferMs;
    public final SeekParameters seekParameters;
    public final Looper looper;
    public final Backoff backoff;
    public boolean released;
    public ComponentSupplier videoSupplier;
    public ComponentSupplier audioSupplier;
    public ComponentSupplier textSupplier;
    public ComponentSupplier fallbackSupplier;
    public ComponentSupplier metadataSupplier;
    public int counter;

    public PlayerConfig(Context context) {
        ContextSupplier videoSupplier = new ContextSupplier(context, 1);
        ContextSupplier audioSupplier = new ContextSupplier(context, 2);
        ContextSupplier textSupplier = new ContextSupplier(context, 3);
        IndexedSupplier fallbackSupplier = new IndexedSupplier(3);
        ContextSupplier metadataSupplier = new ContextSupplier(context, 4);
        // Throws NullPointerException for a null context before any field is assigned.
        context.getClass();
        this.context = context;
        this.videoSupplier = videoSupplier;
        this.audioSupplier = audioSupplier;
        this.textSupplier = textSupplier;
        this.fallbackSupplier = fallbackSupplier;
        this.metadataSupplier = metadataSupplier;
        this.looper = BundleUtil.currentLooper();
        AudioConfig audioConfig = AudioConfig.DEFAULT;
        this.counter = 0;
        this.seekParameters = SeekParameters.DEFAULT;
        this.policy = PlaybackPolicy.DEFAULT;
        // Both backoff bounds go through msToUs; the backoff starts at 20 and is capped at
        // 500 before conversion.
        long initialDelayMs = androidx.media3.common.util.Util.msToUs(20L);
        // msToUs multiplies by 1000, giving 20000 and 500000 microseconds.
        long maxDelayMs = androidx.media3.common.util.Util.msToUs(500L);
        this.backoff = new Backoff(initialDelayMs, maxDelayMs);
        boolean debugEnabled = DEBUG_ENABLED;
        // DEBUG_ENABLED is the constant true, so minBufferMs is DEFAULT_BUFFER_MS and maxBufferMs
        // is 60000; the Integer.MAX_VALUE branch is never taken.
        this.minBufferMs = debugEnabled ? DEFAULT_BUFFER_MS : Integer.MAX_VALUE;
        this.maxBufferMs = debugEnabled ? 60000 : Integer.MAX_VALUE;
        new FallbackSelector();
    }

    // The output choice of a player: only mpv (2) has one; the others count as automatic (0).
    public static int outputMode(int player) {
        // The stored preference is clamped into 0 to 2, so a saved 5 yields 2 and a saved -1
        // yields 0.
        return player == 2 ? Math.max(0, Math.min(2, Prefs.getInt("perf_mpv_output_mode", 0))) : 0;
    }
}
