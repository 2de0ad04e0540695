package unnamed;

/**
 * A web-home extension the user installed: a script (source) run on the pages of the sites its
 * target names, when options says ("document-start" or "document-end"). origin tells where it
 * came from ("file" or "url"), url the address it was fetched from.
 */
public final class InstalledExtension {
    public String id;
    public String name;
    public String target;
    public boolean enabled;
    public String options;
    public String source;
    public String url;
    public String origin;
    public long updatedAt;
}
