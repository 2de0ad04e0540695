package unnamed;

/** What a device picked in the device sheet is asked to play: the address of the media. */
public final class CastTarget {
    public final String url;

    public CastTarget(String url) {
        this.url = url;
    }
}
