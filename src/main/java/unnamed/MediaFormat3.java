package unnamed;

/**
 * The container or codec format of a stream; kind tells the formats apart.
 */
public enum MediaFormat3 {
    MPEG_4(0),
    M4A(1),
    MP3(2),
    OPUS(3);

    public final int kind;

    MediaFormat3(int kind) {
        this.kind = kind;
    }
}
