package unnamed;

/**
 * Where a colour LUT comes from: a preset name, the file format ("cube") and the file path (empty
 * for the built-in identity preset).
 */
public final class LutSource {
    public final String preset;
    public final String format;
    public final String path;

    public LutSource(String preset, String format, String path) {
        this.preset = preset;
        this.format = format;
        this.path = path;
    }
}
