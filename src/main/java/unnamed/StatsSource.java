/*
 * Bundles thirteen player samples into one object that cannot be reassigned, so they can be handed
 * as a group to the snapshot builder. Every sample is wrapped in a SampleOption, and the
 * constructor stores each argument in the field with the same name. It does no checks, so a null
 * argument stays null.
 */
package unnamed;

/**
 * The raw player samples a stats snapshot is built from (PlaybackUtils2.buildStatsSnapshot). The
 * phase holds a PlayerState; loading a Boolean; renderedFps a Float; rebufferCount an Integer;
 * the others Long values.
 */
public final class StatsSource {
    public final SampleOption phase;
    public final SampleOption bufferedMs;
    public final SampleOption bandwidthBps;
    public final SampleOption mediaBps;
    public final SampleOption renderedFps;
    public final SampleOption droppedFrames;
    public final SampleOption rebufferCount;
    public final SampleOption rebufferTotalMs;
    public final SampleOption firstFrameMs;
    public final SampleOption liveLagMs;
    public final SampleOption loading;
    public final SampleOption positionMs;
    public final SampleOption durationMs;

    /**
     * Every parameter has the same type, SampleOption, so passing two of them in the wrong order
     * still compiles and silently puts a sample in the wrong field. The arguments must follow the
     * field order exactly.
     */
    public StatsSource(SampleOption phase, SampleOption bufferedMs, SampleOption bandwidthBps, SampleOption mediaBps,
                       SampleOption renderedFps, SampleOption droppedFrames, SampleOption rebufferCount,
                       SampleOption rebufferTotalMs, SampleOption firstFrameMs, SampleOption liveLagMs,
                       SampleOption loading, SampleOption positionMs, SampleOption durationMs) {
        this.phase = phase;
        this.bufferedMs = bufferedMs;
        this.bandwidthBps = bandwidthBps;
        this.mediaBps = mediaBps;
        this.renderedFps = renderedFps;
        this.droppedFrames = droppedFrames;
        // This field holds an Integer, unlike the rebuffer duration next to it, which holds a
        // Long.
        this.rebufferCount = rebufferCount;
        this.rebufferTotalMs = rebufferTotalMs;
        this.firstFrameMs = firstFrameMs;
        this.liveLagMs = liveLagMs;
        this.loading = loading;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }
}
