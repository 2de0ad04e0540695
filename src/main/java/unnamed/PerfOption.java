package unnamed;

/**
 * One option of the performance dialog: its key, the section it is listed under, its title and
 * the help text that explains it.
 */
public final class PerfOption {
    public final String key;
    public final String group;
    public final String title;
    public final String description;

    public PerfOption(String key, String group, String title, String description) {
        this.key = key;
        this.group = group;
        this.title = title;
        this.description = description;
    }
}
