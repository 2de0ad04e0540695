package unnamed;

import androidx.media3.common.Tracks;

import java.util.List;

/**
 * The track groups a player reports for the item it plays (media3's Tracks), counted by track
 * type (1 audio, 2 video, 3 text).
 */
public final class TrackGroups {
    public static final TrackGroups EMPTY = new TrackGroups(Tracks.EMPTY);

    public final Tracks tracks;
    public final List<Tracks.Group> groups;

    public TrackGroups(Tracks tracks) {
        this.tracks = tracks;
        this.groups = tracks.getGroups();
    }

    // How many groups hold tracks of the type.
    public int countOfType(int type) {
        int count = 0;
        for (Tracks.Group group : groups) {
            if (group.getType() == type) count++;
        }
        return count;
    }

    public boolean hasTrack(int type) {
        return countOfType(type) > 0;
    }
}
