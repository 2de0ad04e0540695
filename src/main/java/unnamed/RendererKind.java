package unnamed;

/** Which video renderer a decoder ran with. */
public enum RendererKind {
    UNKNOWN, MEDIA_CODEC, FFMPEG, SURFACE_TUNNEL
}
