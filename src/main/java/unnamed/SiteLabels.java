package unnamed;

/**
 * The texts an extension is listed with: its label, a subtitle and its icon.
 */
public final class SiteLabels {
    public final String label;
    public final String subtitle;
    public final String icon;

    public SiteLabels(String label, String subtitle, String icon) {
        this.label = label;
        this.subtitle = subtitle;
        this.icon = icon;
    }
}
