package unnamed;

import android.view.View;

/** The layout a bounds check looks at: its children and the start and end of the parent. */
public interface OrientationHelper {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
}
