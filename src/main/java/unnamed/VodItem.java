/*
 * Immutable record of ten values: a site, seven strings and two flags. It has value equality, a
 * hash built from every field, and a toString that labels each value.
 */
package unnamed;

public final class VodItem extends BaseCacheEntry {
    public final SiteInfo site;
    public final String name;
    public final String url;
    public final String poster;
    public final String description;
    public final String author;
    public final String category;
    public final String key;
    public final boolean starred;
    public final boolean enabled;

    public VodItem(SiteInfo site, String name, String url, String poster, String description, String author, String category, String key, boolean starred, boolean enabled) {
        this.site = site;
        this.name = name;
        this.url = url;
        this.poster = poster;
        this.description = description;
        this.author = author;
        this.category = category;
        this.key = key;
        this.starred = starred;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        // Needs a VodItem with both flags equal and all eight reference fields equal. This
        // object's reference fields must be non-null, since equals is called on them.
        if (obj instanceof VodItem) {
            VodItem other = (VodItem) obj;
            if (this.starred == other.starred && this.enabled == other.enabled && this.site.equals(other.site) && this.name.equals(other.name) && this.url.equals(other.url) && this.poster.equals(other.poster) && this.description.equals(other.description) && this.author.equals(other.author) && this.category.equals(other.category) && this.key.equals(other.key))
                return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // flags starts from starred's hash times 31, then folds in enabled and a constant false
        // through HashUtil.addBoolean with multiplier 31. The site hash is added, the sum times 31
        // starts a chain through name, url, poster, description, author and category, and key's
        // hash is added last.
        int flags = HashUtil.addBoolean(HashUtil.addBoolean(Boolean.hashCode(this.starred) * 31, 31, this.enabled), 31, false);
        int ret = HashUtil.addString(HashUtil.addString(HashUtil.addString(HashUtil.addString(HashUtil.addString(HashUtil.addString((this.site.hashCode() + flags) * 31, 31, this.name), 31, this.url), 31, this.poster), 31, this.description), 31, this.author), 31, this.category);
        return this.key.hashCode() + ret;
    }

    @Override
    public String toString() {
        // Boxes the two flags so they sit in the Object array beside the other eight values.
        Boolean starredValue = this.starred;
        Boolean enabledValue = this.enabled;
        Object[] values = {this.site, this.name, this.url, this.poster, this.description, this.author, this.category, this.key, starredValue, enabledValue};
        String[] names;
        // Splitting on semicolons gives ten labels, paired by index with values in the same order.
        // An empty label string would give no entries and just an empty bracket.
        if ("c;f;i;k;l;m;n;o;p;q".length() == 0) {
            names = new String[0];
        } else {
            names = "c;f;i;k;l;m;n;o;p;q".split(";");
        }
        StringBuilder stringBuilder = new StringBuilder(VodItem.class.getSimpleName());
        stringBuilder.append("[");
        for (int i = 0; i < names.length; i++) {
            stringBuilder.append(names[i]);
            stringBuilder.append("=");
            stringBuilder.append(values[i]);
            // Puts a comma and space between entries but none after the last, giving output such
            // as VodItem[c=…, f=…, … q=true].
            if (i != names.length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
