package unnamed;

/**
 * Options for picking a display mode: acceptAll lets modes of another size be picked, matchSize
 * orders the candidates by how close their size is to the video before their rank.
 */
public final class ModeOptions {
    public final boolean acceptAll;
    public final boolean matchSize;

    public ModeOptions(boolean acceptAll, boolean matchSize) {
        this.acceptAll = acceptAll;
        this.matchSize = matchSize;
    }
}
