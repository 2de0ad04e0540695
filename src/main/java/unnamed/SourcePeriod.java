/*
 * Declares a period that prepares, exposes its track groups, selects tracks, seeks, reports its
 * buffered position and discards buffered data. Only reevaluateBuffer, which does nothing, and
 * getStreamKeys, which ignores its argument and returns an empty list, have default bodies.
 */
package unnamed;

import androidx.media3.exoplayer.SeekParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface SourcePeriod extends ContinuousLoader {
    void discardBuffer(long positionUs, boolean toKeyframe);

    default void reevaluateBuffer() {}

    long getBufferedPositionUs();

    long seekToUs(long positionUs, SeekParameters param);

    default List getStreamKeys(ArrayList list) {
        return Collections.emptyList();
    }

    long selectTracks(SampleStream2[] exoTrackSelections, boolean[] array, SampleStream[] array2, boolean[] array3, long positionUs);

    void maybeThrowPrepareError();

    long readDiscontinuity(long positionUs);

    void prepare(SourceCallback param, long positionUs);

    TrackGroups2 getTrackGroups();
}
