/*
 * Turns a list of timed cue groups into a flat, sorted event timeline for subtitle playback. Each
 * group adds an event at its start and, when it has a duration, an empty-cues event at its end.
 * The constructor fills two parallel structures, cueTimesUs and cues, where index i of both
 * describes one event, and every lookup method reads them. Overlaps are resolved while building so
 * event times never decrease, which the searches in nextEventIndex and cuesAt rely on.
 */
package unnamed;

import androidx.media3.common.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CueTimeline implements TimedSubtitle {
    /**
     * Built once in the static block and reused by every construction that has more than one group
     * to sort.
     */
    public static final KeyComparator DEFAULT_CUE_PROCESSOR;
    public final ArrayHelper cues;
    public final long[] cueTimesUs;

    static {
        NaturalComparator naturalComparator = NaturalComparator.INSTANCE;
        KeySelector keySelector = new KeySelector(2);
        DEFAULT_CUE_PROCESSOR = new KeyComparator(keySelector, naturalComparator);
    }

    public CueTimeline(ErrorType subtitle) {
        int subtitleStartTimes = subtitle.size;
        // One group needs no sorting or overlap handling. A start equal to the sentinel becomes 0.
        // With no duration there is a single event; otherwise, for example, start 2000 and
        // duration 500 give events at 2000 (the cues) and 2500 (empty).
        if (subtitleStartTimes == 1) {
            TimedCues timedCues = (TimedCues) Prefs.onlyElement(subtitle);
            long start = timedCues.startTimeUs;
            long duration = timedCues.durationUs;
            if (start == -9223372036854775807L) {
                start = 0;
            }
            ArrayHelper cue = timedCues.cues;
            if (duration == -9223372036854775807L) {
                this.cues = ArrayHelper.single(cue);
                this.cueTimesUs = new long[]{start};
                return;
            } else {
                this.cues = ArrayHelper.pair(cue, ErrorType.EMPTY);
                this.cueTimesUs = new long[]{start, start + duration};
                return;
            }
        }
        // Two slots per group is the most that can be used. Unused slots stay at Long.MAX_VALUE so
        // the searches still see ascending times, while cues.size() gives the real event count.
        this.cueTimesUs = new long[subtitleStartTimes * 2];
        Arrays.fill(this.cueTimesUs, Long.MAX_VALUE);
        ArrayList arrayList = new ArrayList();
        ErrorType sortedSubtitle = ArrayHelper.sorted(subtitle, DEFAULT_CUE_PROCESSOR);
        int cueCount = 0;
        for (int i = 0; i < sortedSubtitle.size; i++) {
            TimedCues timed = (TimedCues) sortedSubtitle.get(i);
            long startTimeUs = timed.startTimeUs;
            long durationUs = timed.durationUs;
            ArrayHelper cueList = timed.cues;
            if (startTimeUs == -9223372036854775807L) {
                startTimeUs = 0;
            }
            long endTimeUs = startTimeUs + durationUs;
            // Example: A at 0 for 1000, then B at 1000 for 500, gives times 0, 1000, 1500 holding
            // A, B, empty, because B takes over A's empty end slot. If B started at 800 instead,
            // A's end slot moves to 800, holds B, and a warning is logged.
            if (cueCount != 0) {
                int previousCueIndex = cueCount - 1;
                long previousCueEndTimeUs = this.cueTimesUs[previousCueIndex];
                if (previousCueEndTimeUs >= startTimeUs) {
                    if (previousCueEndTimeUs == startTimeUs && ((ArrayHelper) arrayList.get(previousCueIndex)).isEmpty()) {
                        arrayList.set(previousCueIndex, cueList);
                    } else {
                        Log.w("CuesWithTimingSubtitle", "Truncating unsupported overlapping cues.");
                        this.cueTimesUs[previousCueIndex] = startTimeUs;
                        arrayList.set(previousCueIndex, cueList);
                    }
                } else {
                    this.cueTimesUs[cueCount] = startTimeUs;
                    arrayList.add(cueList);
                    cueCount++;
                }
            } else {
                this.cueTimesUs[cueCount] = startTimeUs;
                arrayList.add(cueList);
                cueCount++;
            }
            if (durationUs != -9223372036854775807L) {
                this.cueTimesUs[cueCount] = endTimeUs;
                arrayList.add(ErrorType.EMPTY);
                cueCount++;
            }
        }
        this.cues = ArrayHelper.copyOf(arrayList);
    }

    @Override
    public int nextEventIndex(long timeUs) {
        int index = BundleUtil.searchCeil(this.cueTimesUs, timeUs, false);
        // An index that lands in the Long.MAX_VALUE padding, or past the last real event, is
        // reported as -1.
        if (index < this.cues.size()) {
            return index;
        }
        return -1;
    }

    @Override
    public long eventTime(int index) {
        Preconditions.checkArgument(index < this.cues.size());
        return this.cueTimesUs[index];
    }

    @Override
    public List cuesAt(long timeUs) {
        int index = BundleUtil.searchFloor(this.cueTimesUs, timeUs, false);
        if (index == -1) {
            return ErrorType.EMPTY;
        }
        return (ArrayHelper) this.cues.get(index);
    }

    @Override
    public int eventCount() {
        return this.cues.size();
    }
}
