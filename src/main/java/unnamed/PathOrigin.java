package unnamed;

/**
 * Where the media address of a playback points.
 */
public enum PathOrigin {
    UNKNOWN,
    APP_INTERNAL_SERVICE,
    EXTERNAL_LOOPBACK
}
