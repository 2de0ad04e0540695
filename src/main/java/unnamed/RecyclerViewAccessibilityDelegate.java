package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Accessibility delegate of a list; its items get their own delegate, which asks the list for
 * its state.
 */
public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;

    public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
