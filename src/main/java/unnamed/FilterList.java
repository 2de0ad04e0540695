package unnamed;

import java.util.List;

/** Matches a node only when every one of its matchers matches it. */
public final class FilterList extends FilterBase {
    public FilterList(List<NodeMatcher> matchers) {
        pending.addAll(matchers);
        finish();
    }

    @Override
    public boolean matchSameType(Node root, Node node) {
        for (int i = 0; i < count; i++) {
            if (!filters.get(i).matchSameType(root, node)) {
                return false;
            }
        }
        return true;
    }
}
