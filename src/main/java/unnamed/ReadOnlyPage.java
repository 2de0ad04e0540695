/*
 * Copies key, label and value from another Source and exposes an entries list that is always empty
 * and unmodifiable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ReadOnlyPage extends Source {
	public final List entries;

	public ReadOnlyPage(Source from) {
		super(from.key, from.label, from.value);
		entries = Collections.unmodifiableList(Collections.emptyList());
	}
}
