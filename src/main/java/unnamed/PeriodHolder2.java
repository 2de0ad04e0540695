package unnamed;

/**
 * A media period in the playback queue: its streams per renderer, its info, whether it is
 * prepared, the offset of renderer time against period time, and the next period.
 */
public final class PeriodHolder2 {
    /** The period's id, its start in microseconds and whether it is the last of the timeline. */
    public static final class Info {
        public final PeriodId id;
        public final long startPositionUs;
        public final boolean isFinal;

        public Info(PeriodId id, long startPositionUs, boolean isFinal) {
            this.id = id;
            this.startPositionUs = startPositionUs;
            this.isFinal = isFinal;
        }
    }

    public final SampleStream[] sampleStreams;
    public Info info;
    public boolean prepared;
    public long rendererOffset;
    public PeriodHolder2 next;

    public PeriodHolder2(int rendererCount, Info info, long rendererOffset) {
        this.sampleStreams = new SampleStream[rendererCount];
        this.info = info;
        this.rendererOffset = rendererOffset;
    }

    /** Where the period starts, in renderer time. */
    public long startPositionRendererTime() {
        return info.startPositionUs + rendererOffset;
    }
}
