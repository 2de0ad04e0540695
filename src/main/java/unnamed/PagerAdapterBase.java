package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A pager adapter whose pages are fragments. startUpdate and finishUpdate reach the subclass as
 * startUpdate(PagerView) and finishUpdate().
 */
public abstract class PagerAdapterBase extends PagerAdapter {

    @Override
    public abstract Fragment instantiateItem(ViewGroup container, int position);

    // Called before the pager changes its pages.
    public void startUpdate(PagerView pager) {
    }

    // Called once the pager has changed its pages.
    public void finishUpdate() {
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        startUpdate((PagerView) container);
    }

    @Override
    public final void finishUpdate(ViewGroup container) {
        finishUpdate();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
