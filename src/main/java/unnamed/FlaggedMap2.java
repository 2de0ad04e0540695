/*
 * Value holder that pairs a map of entries with an enabled flag. Equality and hashing use both
 * fields, and toString prints them under the labels c and f.
 */
package unnamed;

import java.util.HashMap;

public final class FlaggedMap2 extends ValueObject {
    public final boolean enabled;
    public final HashMap entries;

    public FlaggedMap2(HashMap entries, boolean enabled) {
        this.entries = entries;
        this.enabled = enabled;
    }

    @Override // unnamed.ValueObject
    public final boolean equals(Object obj) {
        if (obj instanceof FlaggedMap2) {
            FlaggedMap2 flaggedMap2 = (FlaggedMap2) obj;
            if (this.enabled == flaggedMap2.enabled && this.entries.equals(flaggedMap2.entries)) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ValueObject
    public final int hashCode() {
        // The flag's hash is scaled by 31 and added to the map's hash, which keeps hashing
        // consistent with equals, since equals compares both fields.
        return this.entries.hashCode() + (Boolean.hashCode(this.enabled) * 31);
    }

    @Override
    public final String toString() {
        Boolean valueOf = Boolean.valueOf(this.enabled);
        Object[] objArr = {this.entries, valueOf};
        // Labels are split from a fixed string and matched by position to objArr, so the output
        // reads FlaggedMap2[c=<entries>, f=<flag>].
        String[] strArr = "c;f".length() == 0 ? new String[0] : "c;f".split(";");
        StringBuilder sb = new StringBuilder(FlaggedMap2.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < strArr.length; i++) {
            sb.append(strArr[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != strArr.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
