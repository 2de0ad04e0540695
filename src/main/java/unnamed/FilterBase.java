package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Matcher built from several matchers. pending holds them as added; finish() copies them into
 * filters, cheapest (lowest priority) first, and sets count.
 */
public abstract class FilterBase extends NodeMatcher {
    public final ArrayList<NodeMatcher> pending = new ArrayList<>();
    public final ArrayList<NodeMatcher> filters = new ArrayList<>();
    public int count;

    public final void finish() {
        count = pending.size();
        filters.clear();
        filters.addAll(pending);
        filters.sort(Comparator.comparingInt(NodeMatcher::getPriority));
    }
}
