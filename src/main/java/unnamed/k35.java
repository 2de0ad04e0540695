package unnamed;

/**
 * Two dynamic tones that must keep a minimum distance from each other.
 */
public final class k35 {
    public final DynamicTone first;
    public final DynamicTone second;

    public k35(DynamicTone first, DynamicTone second) {
        this.first = first;
        this.second = second;
    }
}
