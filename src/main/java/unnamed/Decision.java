package unnamed;

/**
 * A buffering decision for a stream: how much to buffer before playing (width) and after a stall
 * (height), for which container and liveness, and the facts it was based on. hardCap marks targets
 * cut by a live cap; higherBufferTarget asks for the cautious, larger targets.
 */
public final class Decision {
    public final int width;
    public final int height;
    public final ContainerType containerType;
    public final Level2 level;
    public final int targetLatency;
    public final Object thresholds;
    public final Object policy;
    public final Object reason;
    public final boolean stable;
    public final boolean higherBufferTarget;
    public final boolean segmented;
    public final boolean hardCap;
    public final double throughputRatio;
    public final double predictionError;
    public final long timeToEmptyMs;
    public final long bufferedMs;
    public final boolean throughputValid;
    public final boolean bufferValid;

    public Decision(int width, int height, ContainerType containerType, Level2 level, int targetLatency, Object thresholds, Object policy, Object reason, boolean stable, boolean higherBufferTarget, boolean segmented, boolean hardCap, double throughputRatio, double predictionError, long timeToEmptyMs, long bufferedMs, boolean throughputValid, boolean bufferValid) {
        this.width = width;
        this.height = height;
        this.containerType = containerType;
        this.level = level;
        this.targetLatency = targetLatency;
        this.thresholds = thresholds;
        this.policy = policy;
        this.reason = reason;
        this.stable = stable;
        this.higherBufferTarget = higherBufferTarget;
        this.segmented = segmented;
        this.hardCap = hardCap;
        this.throughputRatio = throughputRatio;
        this.predictionError = predictionError;
        this.timeToEmptyMs = timeToEmptyMs;
        this.bufferedMs = bufferedMs;
        this.throughputValid = throughputValid;
        this.bufferValid = bufferValid;
    }
}
