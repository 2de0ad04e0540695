package unnamed;

/**
 * One estimate or measurement: its id (or time), gain, level and ratio.
 */
public final class PageData {
    public final long id;
    public final double gain;
    public final double level;
    public final double ratio;

    public PageData(long id, double gain, double level, double ratio) {
        this.id = id;
        this.gain = gain;
        this.level = level;
        this.ratio = ratio;
    }
}
