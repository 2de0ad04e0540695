package unnamed;

/**
 * A stored web extension or user script asked to be loaded.
 */
public class SiteRequest extends SiteEntry {
}
