package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Told when the user pulls to refresh.
 */
public interface MenuListener2 extends SwipeRefreshLayout.OnRefreshListener {
}
