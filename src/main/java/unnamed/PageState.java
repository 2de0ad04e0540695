package unnamed;

import androidx.media3.common.util.Util;

/**
 * Seeks in an Ogg FLAC stream by its seek table: i is the stream info, k the seek table, c the
 * offset of the first frame and f the granule of a pending seek (-1 for none). The two-argument
 * form holds a page model's event and state instead.
 */
public final class PageState implements nq, SeekMap {
    public OpusHeader i;
    public CommentHeader k;
    public long c;
    public long f;
    public Object event;
    public Object state;

    public PageState() {
    }

    public PageState(Object event, Object state) {
        this.event = event;
        this.state = state;
    }

    @Override
    public long c(ExtractorInput input) {
        if (f >= 0) {
            long result = -(f + 2);
            f = -1;
            return result;
        }
        return -1;
    }

    @Override
    public SeekMap i() {
        Checks.checkState(c != -1);
        return this;
    }

    @Override
    public void l(long targetGranule) {
        long[] samples = k.sampleNumbers;
        f = samples[Util.binarySearchFloor(samples, targetGranule, true, true)];
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return i.metadata.getDurationUs();
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long[] samples = k.sampleNumbers;
        long[] offsets = k.offsets;
        int index = Util.binarySearchFloor(samples, i.sampleNumber(timeUs), true, false);
        TimePosition first = point(index == -1 ? 0 : samples[index], index == -1 ? 0 : offsets[index]);
        if (first.timeUs == timeUs || index == samples.length - 1) {
            return new SeekPoints(first, first);
        }
        return new SeekPoints(first, point(samples[index + 1], offsets[index + 1]));
    }

    private TimePosition point(long sampleNumber, long offset) {
        return new TimePosition(sampleNumber * 1000000L / i.sampleRate, c + offset);
    }
}
