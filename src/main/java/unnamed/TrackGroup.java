package unnamed;

import androidx.media3.common.C;

/**
 * A group of tracks that show the same content (media3's TrackGroup, holding the app's own
 * formats: id, track type and formats), and the player's view of such a group (media3's
 * Tracks.Group: the group in mediaGroup, which of its tracks are supported and selected).
 */
public final class TrackGroup {
    public final String id;
    public final int type;
    public final int length;
    public final AudioFormat[] formats;
    public final TrackGroup mediaGroup;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    // A group of formats; the type is a C.TRACK_TYPE_* value.
    public TrackGroup(String id, int type, AudioFormat... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
        this.mediaGroup = this;
        this.trackSupport = new int[formats.length];
        this.trackSelected = new boolean[formats.length];
    }

    // The player's view of mediaGroup: support (C.FORMAT_*) and selection of each track.
    public TrackGroup(TrackGroup mediaGroup, int[] trackSupport, boolean[] trackSelected) {
        this.id = mediaGroup.id;
        this.type = mediaGroup.type;
        this.formats = mediaGroup.formats;
        this.length = mediaGroup.length;
        this.mediaGroup = mediaGroup;
        this.trackSupport = trackSupport.clone();
        this.trackSelected = trackSelected.clone();
    }

    public AudioFormat getTrackFormat(int index) {
        return mediaGroup.formats[index];
    }

    // A track is supported when a renderer handles its format.
    public boolean isTrackSupported(int index) {
        return trackSupport[index] == C.FORMAT_HANDLED;
    }
}
