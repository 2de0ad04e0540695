package unnamed;

/** A track of a session snapshot: its type, format and whether it is selected. */
public final class TrackEntry {
    public final int type;
    public final Format format;
    public final boolean selected;

    public TrackEntry(int type, Format format, boolean selected) {
        this.type = type;
        this.format = format;
        this.selected = selected;
    }
}
