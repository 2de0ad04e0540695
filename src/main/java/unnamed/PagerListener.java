package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Follows the home pager: the category of the page shown is selected in the strip and scrolled
 * into view, and the buttons fit that category.
 */
public final class PagerListener extends ViewPager.SimpleOnPageChangeListener {
    public final VodFragment fragment;

    public PagerListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.typeAdapter.setSelectedIndex(position);
        ((RecyclerView) fragment.binding.type).smoothScrollToPosition(position);
        fragment.updateButtons(position);
    }
}
