package unnamed;

import java.util.List;

/**
 * Decides the video cap. A stricter cap applies at once; a looser one only after playback ran
 * steadily for RECOVERY_DELAY_MS since the last change and while nothing holds the cap. A decoder
 * fault on a stream with variants steps the cap one preset down for FAULT_HOLD_MS.
 */
public final class VideoPolicy {
    /** A preset the cap can step between. */
    public static final class Source {
        public final int width;
        public final int height;
        public final int frameRate;
        public final int videoBitrate;
        public final int audioBitrate;
        public final boolean hdr;

        public Source(int width, int height, int frameRate, int videoBitrate, int audioBitrate, boolean hdr) {
            this.width = width;
            this.height = height;
            this.frameRate = frameRate;
            this.videoBitrate = videoBitrate;
            this.audioBitrate = audioBitrate;
            this.hdr = hdr;
        }
    }

    public static final VideoLimit SEVERE_LIMIT = new VideoLimit(1280, 720, 30, 2500000);
    public static final VideoLimit CRITICAL_LIMIT = new VideoLimit(854, 480, 30, 1000000);
    public static final VideoLimit SOFTWARE_LIMIT = new VideoLimit(1280, 720, 30, 4000000);
    public static final VideoLimit DATA_SAVING_LIMIT = new VideoLimit(854, 480, 30, 800000);
    public static final VideoLimit METERED_LIMIT = new VideoLimit(1280, 720, 30, 2000000);
    public static final long RECOVERY_DELAY_MS = 15000L;
    public static final long FAULT_HOLD_MS = 60000L;

    public static PlaybackState2 initialState(VideoLimit baseline) {
        return new PlaybackState2(baseline, 0L, null, 0L);
    }

    public static ConstraintResult evaluate(PlaybackState2 state, DecisionSnapshot decision, TriggerReason trigger) {
        long now = decision.nowMs;
        DecisionInputs inputs = decision.inputs;
        VideoLimit wanted = decision.baseline.min(inputs.limit);
        ConstraintMode baseline = wanted.equals(decision.baseline) ? ConstraintMode.BASELINE : ConstraintMode.CONSTRAINED;
        VideoLimit faultLimit = state.faultUntilMs > now ? state.faultLimit : null;
        long faultUntil = faultLimit == null ? 0L : state.faultUntilMs;
        boolean faultStepped = false;
        // Only a stream with variants has a lower rendition to step to.
        if (trigger != TriggerReason.NONE && decision.scope == ConstraintScope.ADAPTIVE_VARIANTS) {
            VideoLimit stepped = stepDown(faultLimit != null ? faultLimit : state.limit, decision.sources, decision.video);
            faultStepped = faultLimit == null || !stepped.equals(faultLimit);
            faultLimit = stepped;
            faultUntil = now + FAULT_HOLD_MS;
        }
        VideoLimit target = faultLimit == null ? wanted : wanted.min(faultLimit);
        VideoLimit current = state.limit;
        // Lowering is immediate; raising waits for steady playback.
        VideoLimit next = current.min(target);
        long delay = 0L;
        boolean raising = !next.equals(target);
        if (raising) {
            long waited = now - state.changedAtMs;
            if (!inputs.hold && decision.auto && waited >= RECOVERY_DELAY_MS) {
                next = target;
            } else if (!inputs.hold) {
                delay = Math.max(1L, RECOVERY_DELAY_MS - Math.max(0L, waited));
            }
        }
        if (faultLimit != null) delay = delay == 0L ? faultUntil - now : Math.min(delay, faultUntil - now);
        boolean applyNow = !next.equals(current);
        ConstraintMode mode;
        if (faultStepped) mode = ConstraintMode.FAULT;
        else if (!next.equals(target)) mode = inputs.hold ? ConstraintMode.HOLD : ConstraintMode.RECOVERING;
        else mode = baseline;
        PlaybackState2 nextState = new PlaybackState2(next, applyNow ? now : state.changedAtMs, faultLimit, faultUntil);
        return new ConstraintResult(nextState, inputs, mode, baseline, trigger, applyNow, target, faultLimit != null, faultStepped, Math.max(0L, delay));
    }

    /**
     * The largest preset below the current cap (or the playing video when that is smaller); with
     * none below, the cap with half its bitrate.
     */
    static VideoLimit stepDown(VideoLimit current, List<Source> sources, VideoStats video) {
        long pixels = (long) Math.min(current.width, video.width > 0 ? video.width : Integer.MAX_VALUE) * Math.min(current.height, video.height > 0 ? video.height : Integer.MAX_VALUE);
        Source best = null;
        for (Source source : sources) {
            long size = (long) source.width * source.height;
            if (size < pixels && (best == null || size > (long) best.width * best.height)) best = source;
        }
        if (best != null) return current.min(new VideoLimit(best.width, best.height, best.frameRate, best.videoBitrate));
        int bitrate = current.bitrate == Integer.MAX_VALUE ? (video.bitrate > 0 ? video.bitrate / 2 : current.bitrate) : current.bitrate / 2;
        return new VideoLimit(current.width, current.height, current.frameRate, Math.max(1, bitrate));
    }
}
