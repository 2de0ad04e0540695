package unnamed;

/** What an experiment assignment decides: the variant played and whether it is on. */
public final class AssignmentKey {
    public final long variant;
    public final boolean token;

    public AssignmentKey(long variant, boolean token) {
        this.variant = variant;
        this.token = token;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AssignmentKey && ((AssignmentKey) obj).variant == this.variant && ((AssignmentKey) obj).token == this.token;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.variant) * 31 + Boolean.hashCode(this.token);
    }
}
