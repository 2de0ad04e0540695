package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Shows the back-to-top button once the home app bar has scrolled away, and hides it again at the
 * top. Two listeners of one fragment are equal, so the app bar keeps only one.
 */
public final class OffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final VodFragment fragment;

    public OffsetListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (BaseDecoder.isImmersive(fragment.mode) || ((ArrayList) fragment.typeAdapter.items).isEmpty()) return;
        ((FloatingActionButton) fragment.binding.top).setVisibility(verticalOffset < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof OffsetListener && ((OffsetListener) obj).fragment == fragment;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(fragment);
    }
}
