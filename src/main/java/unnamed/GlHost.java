package unnamed;

/**
 * Where a playback error came from.
 */
public enum GlHost {
    UNKNOWN,
    NETWORK_IO,
    LOCAL_ENDPOINT,
    DRM,
    DECODER,
    OUTPUT,
    MEDIA_PARSING
}
