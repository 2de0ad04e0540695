package unnamed;

import java.util.Objects;

/**
 * The site a VodItem comes from: its key and name. Equal key and name give equal infos.
 */
public final class SiteInfo {
    public final String key;
    public final String name;

    public SiteInfo(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SiteInfo)) return false;
        SiteInfo other = (SiteInfo) obj;
        return Objects.equals(key, other.key) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, name);
    }

    @Override
    public String toString() {
        return "SiteInfo[key=" + key + ", name=" + name + "]";
    }
}
