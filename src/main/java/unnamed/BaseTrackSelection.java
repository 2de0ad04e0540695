package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

/**
 * Selects among some tracks of one group, ordered by decreasing bitrate. Tracks may be excluded
 * for a while after errors.
 */
public abstract class BaseTrackSelection {
    public final TrackGroup group;
    public final int length;
    public final int[] tracks;
    public final Format[] formats;
    public final Object selectionData;
    public final long[] excludeUntilTimes;

    public BaseTrackSelection(TrackGroup group, int[] tracks, Object selectionData) {
        Checks.checkState(tracks.length > 0);
        this.group = group;
        this.selectionData = selectionData;
        this.length = tracks.length;
        Format[] formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = group.formats[tracks[i]];
        }
        // Highest bitrate first.
        Arrays.sort(formats, (a, b) -> b.bitrate - a.bitrate);
        this.formats = formats;
        this.tracks = new int[length];
        for (int i = 0; i < length; i++) {
            this.tracks[i] = indexInGroup(formats[i]);
        }
        this.excludeUntilTimes = new long[length];
    }

    private int indexInGroup(Format format) {
        for (int i = 0; i < group.formats.length; i++) {
            if (group.formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    /** The index of the format in this selection, or -1. */
    public final int indexOf(Format format) {
        for (int i = 0; i < length; i++) {
            if (formats[i] == format) {
                return i;
            }
        }
        return -1;
    }

    /** Excludes the track at index until exclusionDurationMs from now. */
    public boolean excludeTrack(int index, long exclusionDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean canExclude = false;
        for (int i = 0; i < length && !canExclude; i++) {
            canExclude = i != index && !isTrackExcluded(i, nowMs);
        }
        // The last track that is not excluded stays available.
        if (!canExclude) {
            return false;
        }
        excludeUntilTimes[index] = Math.max(excludeUntilTimes[index], nowMs + exclusionDurationMs);
        return true;
    }

    public boolean isTrackExcluded(int index, long nowMs) {
        return excludeUntilTimes[index] > nowMs;
    }

    public void enable() {
    }

    public void disable() {
    }

    public void onPlaybackSpeed(float speed) {
    }

    /** By default the whole queue is kept. */
    public int evaluateQueueSize(long positionUs, List queue) {
        return queue.size();
    }

    public abstract void updateSelectedTrack(long positionUs, long bufferedDurationUs, long availableDurationUs, List queue, TrackChunk[] chunkIterators);

    public abstract int getSelectedIndex();

    public abstract int getSelectionReason();

    public abstract Object getSelectionData();
}
