package unnamed;

/** Seek points of the multi-track seek map. */
public final class MethodSeekPoints extends qd4 {
    public MethodSeekPoints(TimePosition first, TimePosition second) {
        super(first, second);
    }
}
