package unnamed;

/**
 * EXO's performance settings ("perf_exo_..."): the decoder queue, the start and stall buffers and
 * the dynamic network protection.
 */
public final class ExoConfig {
    public static final ExoDefaults DEFAULTS = new ExoDefaults();

    private ExoConfig() {
    }

    // MediaCodec queue: 0 automatic, 1 asynchronous, 2 synchronous.
    public static int getCodecQueueMode() {
        return Math.min(Math.max(Prefs.getInt("perf_exo_codec_queue_mode", DEFAULTS.codecQueueMode), 0), 2);
    }

    public static int codecMode() {
        return getCodecQueueMode();
    }

    public static int getStartBufferMs() {
        return Prefs.getInt("perf_exo_start_buffer_ms", DEFAULTS.startBufferMs);
    }

    public static int startBufferMillis() {
        return getStartBufferMs();
    }

    public static int getRebufferMs() {
        return normalizeRebuffer(Prefs.getInt("perf_exo_rebuffer_ms", DEFAULTS.rebufferMs));
    }

    public static int rebufferMillis() {
        return getRebufferMs();
    }

    // The nearest of the offered stall buffers.
    public static int normalizeRebuffer(int millis) {
        int best = DEFAULTS.rebufferSteps[0];
        for (int step : DEFAULTS.rebufferSteps) if (Math.abs(millis - step) < Math.abs(millis - best)) best = step;
        return best;
    }

    public static int getNetworkProtection() {
        return Prefs.getInt("perf_exo_network_protection_mode", DEFAULTS.networkProtection);
    }

    // The protection mode in use.
    public static int current() {
        return getNetworkProtection();
    }
}
