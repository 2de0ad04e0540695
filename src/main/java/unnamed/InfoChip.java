package unnamed;

/**
 * A tag under a title. mode picks its colour: 0 score, 1 year, 2 runtime, 3 genre.
 */
public final class InfoChip {
    public final String text;
    public final int mode;

    public InfoChip(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }
}
