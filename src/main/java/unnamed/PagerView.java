package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The app's view pager: its pages come from a PagerAdapterBase.
 */
public class PagerView extends ViewPager {

    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public PagerAdapterBase getAdapter() {
        return (PagerAdapterBase) super.getAdapter();
    }
}
