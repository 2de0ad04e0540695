package unnamed;

/**
 * Sorts a playback error code (the media3 codes, e.g. 2001 for a failed connection) into the four
 * counted kinds: 0 source (network, parsing, DRM), 1 decoder, 2 audio output and rendering, 3
 * timeout. Any other code gives -1. The constants are the kinds classifyError sorts errors into.
 */
public enum ErrorCategory {
    // Where PlaybackUtils2.classifyError places a player error.
    NETWORK, DRM, DECODER, UNSUPPORTED, MEDIA, UNKNOWN, RUNTIME, STARTUP;

    public static int indexOf(int code) {
        if (code == 1003) return 3;
        if (code >= 2000 && code < 4000) return 0;
        if (code >= 4000 && code < 5000) return 1;
        if (code >= 5000 && code < 6000) return 2;
        if (code >= 6000 && code < 7000) return 0;
        return -1;
    }
}
