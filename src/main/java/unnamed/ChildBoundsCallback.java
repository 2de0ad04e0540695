/*
 * Gives access to child views, their decorated edges, and the container's padded start and end.
 */
package unnamed;

import android.view.View;

public interface ChildBoundsCallback {
    int getDecoratedEnd(View view);

    int getDecoratedStart(View view);

    int getEndAfterPadding();

    int getStartAfterPadding();

    View getChildAt(int i);
}
