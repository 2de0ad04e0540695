package unnamed;

import android.media.MediaExtractor;

/**
 * An opened media file and the index of the track chosen in it; close releases the file.
 */
public final class TrackSelector {
    public final Object extractor;
    public final int trackIndex;

    public TrackSelector(MediaExtractor extractor, int trackIndex) {
        this.extractor = extractor;
        this.trackIndex = trackIndex;
    }

    public void close() {
        ((MediaExtractor) extractor).release();
    }
}
