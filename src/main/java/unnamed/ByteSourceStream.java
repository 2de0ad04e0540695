package unnamed;

import android.view.View;

/** Where a page's views are looked up: a finds a view by id, b tells whether there is a view at all. */
public interface ByteSourceStream {
    View a(int id);

    boolean b();
}
