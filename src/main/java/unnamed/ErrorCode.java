package unnamed;

/**
 * The kind of a playback failure.
 */
public enum ErrorCode {
    NETWORK_FAILURE,
    DRM_FAILURE,
    DECODER_FAILURE,
    OUTPUT_FAILURE,
    MEDIA_FAILURE,
    UNSUPPORTED_MEDIA,
    EXTERNAL_UNKNOWN_FAILURE,
    IJK_RUNTIME_FAILURE,
    IJK_PREPARED_FAILURE,
    IJK_STARTUP_FAILURE
}
