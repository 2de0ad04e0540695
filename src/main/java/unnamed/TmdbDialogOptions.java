package unnamed;

/**
 * Extra options a caller hands to TmdbConfigDialog; the settings screen opens it with none.
 */
public final class TmdbDialogOptions {
}
