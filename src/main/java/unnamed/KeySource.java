package unnamed;

/** Where the media info of the current playback is read from; info is replaced as playback changes. */
public final class KeySource {
    public static final KeySource instance = new KeySource();
    public static final KeySource DEFAULT = instance;

    public volatile MediaInfo info = MediaInfo.createDefault();

    public MediaInfo current() {
        return this.info;
    }
}
