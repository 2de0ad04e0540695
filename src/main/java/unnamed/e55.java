package unnamed;

/**
 * One track group of the player's tracks: a its number of tracks, b the group (c its track type),
 * c whether the player can adapt between its tracks, e which tracks are selected; a(i) the format
 * of track i.
 */
public final class e55 {
    /** The tracks of the group and their type (1 audio, 2 video, 3 text). */
    public static final class Group {
        public final int c;
        public final Format[] formats;

        public Group(int type, Format[] formats) {
            this.c = type;
            this.formats = formats;
        }
    }

    public final int a;
    public final Group b;
    public final boolean c;
    public final boolean[] e;

    public e55(Group group, boolean adaptiveSupported, boolean[] trackSelected) {
        this.a = group.formats.length;
        this.b = group;
        this.c = adaptiveSupported;
        this.e = trackSelected;
    }

    public Format a(int index) {
        return b.formats[index];
    }
}
