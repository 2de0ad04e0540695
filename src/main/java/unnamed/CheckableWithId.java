/*
 * A Checkable that also exposes an integer id.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableWithId extends Checkable {
    int getId();
}
