package unnamed;

import java.util.Comparator;
import java.util.function.Function;

/** Orders elements by the keys that the selector picks, compared with the given comparator. */
public final class KeyComparator implements Comparator {
    public final Function keySelector;
    public final Comparator keyComparator;

    public KeyComparator(KeySelector keySelector, NaturalComparator keyComparator) {
        this.keySelector = keySelector;
        this.keyComparator = keyComparator;
    }

    @Override
    public int compare(Object left, Object right) {
        return keyComparator.compare(keySelector.apply(left), keySelector.apply(right));
    }
}
