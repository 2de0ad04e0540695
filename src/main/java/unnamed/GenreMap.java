package unnamed;

import java.util.HashMap;

/**
 * TMDB genre ids and their names.
 */
public final class GenreMap extends HashMap<Integer, String> {
}
