package unnamed;

import android.view.View;

/**
 * What a bounds check needs from a list's layout: w child at an index, q where the parent's
 * content starts and t where it ends, n where a child starts and B where it ends, margins
 * included.
 */
public interface ef0 {
    View w(int index);

    int q();

    int t();

    int n(View view);

    int B(View view);
}
