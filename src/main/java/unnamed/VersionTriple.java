/*
 * Immutable major, minor and patch triple with value equality over all three numbers, extending
 * BaseCacheEntry.
 */
package unnamed;

public final class VersionTriple extends BaseCacheEntry {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof VersionTriple)) {
            return false;
        }
        VersionTriple triple = (VersionTriple) o;
        // Equality compares the three numbers only; there is no ordering between versions here.
        return this.major == triple.major && this.minor == triple.minor && this.patch == triple.patch;
    }

    @Override
    public final int hashCode() {
        // For example, 1.2.3 hashes to (1*31+2)*31+3 = 1026; equal triples always hash alike.
        return (this.major * 31 + this.minor) * 31 + this.patch;
    }

    @Override
    public final String toString() {
        Object[] objArr = {Integer.valueOf(this.major), Integer.valueOf(this.minor), Integer.valueOf(this.patch)};
        // Labels pair with objArr by index, so 1.2.3 prints as VersionTriple[c=1, f=2, i=3].
        String[] split = "c;f;i".length() == 0 ? new String[0] : "c;f;i".split(";");
        StringBuilder sb = new StringBuilder(VersionTriple.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
