/*
 * Immutable key made of a parent key, a name and an extra string, with equals and hashCode both
 * built from the same three fields, any of which may be null.
 */
package unnamed;

import java.util.Objects;

public final class SiteKey extends ValueObject {
    public final ParentKey parent;
    public final String name;
    public final String extra;

    /**
     * Passes an empty extra, so the key equals a three-argument key built with "" but not one
     * built with null.
     */
    public SiteKey(ParentKey parentKey, String str) {
        this(parentKey, str, "");
    }

    public SiteKey(ParentKey parentKey, String str, String str2) {
        this.parent = parentKey;
        this.name = str;
        this.extra = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SiteKey) {
            SiteKey siteKey = (SiteKey) obj;
            if (Objects.equals(this.parent, siteKey.parent)
                    && Objects.equals(this.name, siteKey.name)
                    && Objects.equals(this.extra, siteKey.extra)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode maps a null field to 0, so null parts do not throw, and keys that are
        // equal under equals feed the same three values in here.
        int combined = ValueObject.combineHash(Objects.hashCode(this.parent) * 31, 31, this.name);
        return Objects.hashCode(this.extra) + combined;
    }

    @Override
    public final String toString() {
        Object[] objArr = {this.parent, this.name, this.extra};
        // Splitting yields three labels, paired by index with parent, name and extra, to give
        // SiteKey[c=..., f=..., i=...].
        String[] strArrSplit = "c;f;i".length() == 0 ? new String[0] : "c;f;i".split(";");
        StringBuilder sb = new StringBuilder(SiteKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < strArrSplit.length; i++) {
            sb.append(strArrSplit[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != strArrSplit.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
