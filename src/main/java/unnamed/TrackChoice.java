package unnamed;

import com.tornerix.android.tv.bean.Track;

/**
 * One row of a track sheet: the track it picks (its type and shown name).
 */
public final class TrackChoice {
    public final Track track;

    public TrackChoice(Track track) {
        this.track = track;
    }
}
