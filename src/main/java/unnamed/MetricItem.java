package unnamed;

// One metric of the karaoke result: its label, its value (0 to 100 on the bar) and its colour.
public final class MetricItem {
    public final String label;
    public final int value;
    public final int color;

    public MetricItem(String label, int value, int color) {
        this.label = label;
        this.value = value;
        this.color = color;
    }
}
