/*
 * Holds a shared CommentHeader built from five short labels and three fixed key sets for EXO, MPV
 * and IJK.
 */
package unnamed;

public abstract class Keys {
    public static final CommentHeader NAMES = CommentHeader.of("nm", "p", "s", "r", "hd");

    // The performance options listed first ("常用") for EXO, MPV and IJK.
    public static final java.util.Set<String> exoKeys = java.util.Set.of("exo_frame_rate", "tunnel", "audio_passthrough", "buffer_bytes", "preload");
    /**
     * Set.of makes these unmodifiable and fails class loading on a duplicate or null; MPV and EXO
     * share audio_passthrough and buffer_bytes.
     */
    public static final java.util.Set<String> mpvKeys = java.util.Set.of("mpv_output", "mpv_hwdec", "mpv_frame_rate", "audio_passthrough", "buffer_bytes");
    public static final java.util.Set<String> ijkKeys = java.util.Set.of("ijk_scene", "ijk_buffer", "ijk_frame_drop", "ijk_reconnect");
}
