package unnamed;

/**
 * The video tracks of the player: the size of the selected group, all video formats, the selected
 * format and whether the selection can adapt between tracks.
 */
public final class TrackSummary {
    public final int selected;
    public final int available;
    public final Format format;
    public final boolean adaptive;

    public TrackSummary(int selected, int available, Format format, boolean adaptive) {
        this.selected = selected;
        this.available = available;
        this.format = format;
        this.adaptive = adaptive;
    }
}
