/*
 * Base for a media track that requires a non-empty segment list, copies it, and converts the
 * config time offset into microseconds.
 */
package unnamed;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class MediaTrack {
    public final TrackFormat format;
    public final ArrayHelper segments;
    public final List tracks;
    public final long offsetMicros;
    public final UriRange clock;

    public MediaTrack(TrackFormat format, List list, Config2 value, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3) {
        boolean notEmpty;
        if (!list.isEmpty()) {
            notEmpty = true;
        } else {
            notEmpty = false;
        }
        Checks.checkArgument(notEmpty);
        this.format = format;
        this.segments = ArrayHelper.copyOf(list);
        this.tracks = Collections.unmodifiableList(arrayList);
        // getUri receives this before offsetMicros is set, so it must not read that field.
        this.clock = value.getUri(this);
        // Rounds down from timescale units: a timeOffset of 45000 at timescale 90000 gives 500000.
        this.offsetMicros = PlayerUtil.scaleLargeValue(value.timeOffset, 1000000L, value.timescale, RoundingMode.DOWN);
    }

    public abstract String getTag();

    public abstract SegmentIndex getIndex();

    public abstract UriRange getClock();
}
