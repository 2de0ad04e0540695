package unnamed;

/**
 * Where an episode address sits: its title (vodId, site and cover), its line (flag) and its index
 * in that line.
 */
public final class PlayPosition {
    public final String vodId;
    public final String flag;
    public final int index;
    public final String siteKey;
    public final String cover;

    public PlayPosition(String vodId, String flag, int index, String siteKey, String cover) {
        this.vodId = vodId;
        this.flag = flag;
        this.index = index;
        this.siteKey = siteKey;
        this.cover = cover;
    }
}
