package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One pending view prefetch of a list: the list it is for (none once done), whether it must run
 * now, how fast the list scrolls and how far the view lies from the visible area.
 */
public final class PrefetchTask {
    public RecyclerView recyclerView;
    public boolean immediate;
    public int velocity;
    public int distance;
}
