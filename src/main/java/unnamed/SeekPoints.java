package unnamed;

/**
 * The seek points nearest to a requested time: first at or before it, second after it (the same
 * point when there is only one).
 */
public class SeekPoints {
    public final TimePosition first;
    public final TimePosition second;

    public SeekPoints(TimePosition first, TimePosition second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SeekPoints other = (SeekPoints) obj;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }

    @Override
    public String toString() {
        return "[" + first + (first.equals(second) ? "" : ", " + second) + "]";
    }
}
