package unnamed;

/**
 * A pending episode search of the play screen: the screen that asked (VideoActivity), the request
 * number it gave, and the keyword searched.
 */
public final class EpisodeRequest {
    public final Object owner;
    public final int index;
    public final Object key;

    public EpisodeRequest(Object owner, int index, Object key) {
        this.owner = owner;
        this.index = index;
        this.key = key;
    }
}
