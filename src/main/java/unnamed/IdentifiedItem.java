package unnamed;

/**
 * One analysed window of a track, under its id: the time (ms) of the window's middle.
 */
public final class IdentifiedItem {
    public final long id;
    public final PageData data;

    public IdentifiedItem(PageData data) {
        this.id = data.id;
        this.data = data;
    }
}
