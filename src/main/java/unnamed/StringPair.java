/*
 * Pairs two strings, equal when both parts are equal, with a hash that matches equals.
 */
package unnamed;

import java.util.Objects;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(final String first, final String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof StringPair)) return false;
        final StringPair that = (StringPair) other;
        // equals is called on this pair's own fields, so a null first or second throws
        // NullPointerException here, while Objects.hash accepts nulls.
        return this.first.equals(that.first) && this.second.equals(that.second);
    }

    @Override
    public int hashCode() { return Objects.hash(this.first, this.second); }
}
