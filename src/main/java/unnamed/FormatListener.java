package unnamed;

import android.media.MediaFormat;

/** Told about each video frame about to be shown: its time, release time and format. */
public interface FormatListener {
    void onFrame(long presentationTimeUs, long releaseTimeNs, TrackFormat format, MediaFormat mediaFormat);
}
