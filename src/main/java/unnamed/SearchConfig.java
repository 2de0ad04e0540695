package unnamed;

/** The search setup a session creates its per-site searches from. */
public class SearchConfig {
}
