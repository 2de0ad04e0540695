package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The track groups of the player's current tracks, by group id.
 */
public final class TrackGroupIndex {
    public final Map<String, TrackGroup> groupsById = new HashMap<>();
}
