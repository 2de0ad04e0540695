package unnamed;

import java.util.List;

/**
 * Everything one evaluation of the video cap looks at: the profile's cap, the presets to step
 * between, the conditions, whether playback runs steadily, the video playing and what a cap can
 * change, at nowMs.
 */
public final class DecisionSnapshot {
    public final VideoLimit baseline;
    public final List<VideoPolicy.Source> sources;
    public final DecisionInputs inputs;
    public final boolean auto;
    public final VideoStats video;
    public final ConstraintScope scope;
    public final long nowMs;

    public DecisionSnapshot(VideoLimit baseline, List<VideoPolicy.Source> sources, DecisionInputs inputs, boolean auto, VideoStats video, ConstraintScope scope, long nowMs) {
        this.baseline = baseline;
        this.sources = sources;
        this.inputs = inputs;
        this.auto = auto;
        this.video = video;
        this.scope = scope;
        this.nowMs = nowMs;
    }
}
