package unnamed;

/**
 * Loads the next page of a list; returns false when it starts no load for that page.
 */
public interface PageLoader {
    boolean loadPage(String page);
}
