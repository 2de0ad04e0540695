package unnamed;

/**
 * A page that shows one list; its binding holds the list view under recycler.
 */
public class ListPage {
    public MapWrapper binding;
}
