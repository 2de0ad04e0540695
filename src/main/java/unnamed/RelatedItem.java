package unnamed;

/**
 * A related title shown under a TMDB detail: poster image, title and subtitle, and the category
 * the search should use.
 */
public final class RelatedItem {
    public final String image;
    public final String title;
    public final String subtitle;
    public String category;

    public RelatedItem(String image, String title, String subtitle) {
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }
}
