/*
 * Snapshot of a graph item's start, end and index, its keyframe and speed-up state derived from
 * the flags, and the offset, scale and weight passed in.
 */
package unnamed;

public final class ChunkState {

    public long endTimeUs;
    public float scale;
    public boolean isSpeedUp;
    public float weight;
    public final int index;
    public final boolean isKeyframe;
    public final float startOffset;
    public final long startTimeUs;

    public ChunkState(PitchGraphView parent, RangedItem graph, float offset, float scale, float weight)
    {
        this.startTimeUs = graph.start;
        this.endTimeUs = graph.end;
        this.index = graph.index;
        int flags = graph.flags;
        this.isKeyframe = HashUtils.isKeyframe(flags);
        // Strictly above 1.0, so a speed of exactly 1.0 is not a speed-up.
        this.isSpeedUp = HashUtils.speed(flags) > 1.0;
        this.startOffset = offset;
        this.scale = scale;
        this.weight = weight;
    }
}
