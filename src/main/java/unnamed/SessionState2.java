package unnamed;

/** The Dolby Vision state of a playback session, replaced as a whole on each change. */
public final class SessionState2 {
    public final boolean dolbyVisionActive;
    public final boolean hdr10Active;
    public final String codec;
    public final String reason;

    public SessionState2(boolean dolbyVisionActive, boolean hdr10Active, String codec, String reason) {
        this.dolbyVisionActive = dolbyVisionActive;
        this.hdr10Active = hdr10Active;
        this.codec = codec;
        this.reason = reason;
    }
}
