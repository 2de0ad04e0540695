package unnamed;

import java.util.List;

/**
 * Forces the selection of the given track indices within a track group. group and trackGroup are
 * the same group.
 */
public final class TrackOverride {
    public final TrackGroup group;
    public final TrackGroup trackGroup;
    public final List trackIndices;

    public TrackOverride(TrackGroup group, List trackIndices) {
        this.group = group;
        this.trackGroup = group;
        this.trackIndices = ErrorType.copyOf(trackIndices);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TrackOverride other = (TrackOverride) obj;
        return group.equals(other.group) && trackIndices.equals(other.trackIndices);
    }

    @Override
    public int hashCode() {
        return group.hashCode() + 31 * trackIndices.hashCode();
    }
}
