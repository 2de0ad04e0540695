/*
 * A plain mutable data holder: a count, four strings and a timestamp.
 */
package unnamed;

public final class Metadata2 {
    public int count;
    public String title;
    public String subtitle;
    public String cover;
    public String url;

    public long timestamp;
}
