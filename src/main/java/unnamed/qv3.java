package unnamed;

/**
 * The seeker of an Ogg stream of unknown length: no seeking, and a seek map of unknown duration.
 */
public final class qv3 implements OggSeeker {
    public final int kind;

    public qv3(int kind) {
        this.kind = kind;
    }

    @Override
    public long c(ExtractorInput input) {
        return -1L;
    }

    @Override
    public SeekMap i() {
        return new SeekMap() {
            @Override
            public boolean isSeekable() {
                return false;
            }

            @Override
            public long getDurationUs() {
                return -9223372036854775807L;
            }

            @Override
            public SeekPoints getSeekPoints(long timeUs) {
                return new SeekPoints(TimePosition.ZERO, TimePosition.ZERO);
            }
        };
    }

    @Override
    public void l(long targetGranule) {
    }
}
