/*
 * Matcher that succeeds when at least one of its child matchers does. It tries them in order and
 * stops at the first match.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class OrFilter extends FilterBase {
	public OrFilter(NodeMatcher... filters) {
		super();

		List<NodeMatcher> list = Arrays.asList(filters);
		// Depending on FilterBase's count, the matchers are queued either wrapped in one
		// FilterList or one by one; finish then runs over the queued entries.
		if (count > 1) {
			this.pending.add(new FilterList(list));
		} else {
			this.pending.addAll(list);
		}

		finish();
	}

	@Override
	public final boolean matchSpecial(Node child, DocumentTypeNode node) {
		// Only the first count entries of filters are tried; with count 0 nothing is tried and the
		// result is false.
		for (int i = 0; i < count; ++i) {
			if (((NodeMatcher) filters.get(i)).matchSpecial(child, node)) return true;
		}
		return false;
	}

	@Override
	public final boolean matchSameType(Node child, Node node) {
		for (int i = 0; i < count; ++i) {
			if (((NodeMatcher) filters.get(i)).matchSameType(child, node)) return true;
		}
		return false;
	}

	@Override
	public final String toString() {
		return StringUtils.join(", ", this.pending);
	}
}
