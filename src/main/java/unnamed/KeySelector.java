package unnamed;

import java.util.function.Function;

/**
 * Picks the sort key of an element; kind 2 takes the start time of {@link TimedCues}.
 */
public final class KeySelector implements Function {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object element) {
        switch (kind) {
            case 2:
                return ((TimedCues) element).startTimeUs;
            default:
                return element;
        }
    }
}
