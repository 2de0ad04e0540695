/*
 * Listener told of a change with the list before and after it, plus a name.
 */
package unnamed;

import java.util.List;

public interface ChangeListener3 {
    void onChanged(List before, List after);

    String getName();
}
