package unnamed;

/**
 * What a web home page is told about the screen around it: the chrome mode and how many pixels
 * the system bars cover at the top and the bottom.
 */
public final class ChromeSource {
    public static final ChromeSource DEFAULT = new ChromeSource("normal", 0, 0);

    public final String mode;
    public final int top;
    public final int bottom;

    public ChromeSource(String mode, int top, int bottom) {
        this.mode = mode;
        this.top = top;
        this.bottom = bottom;
    }
}
