package unnamed;

/**
 * A media item handed between a session and its player.
 */
public class MediaEntry {
}
