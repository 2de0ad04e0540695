/*
 * Finishes a page-flip animation on the reading view by clearing the flip and drag offsets and
 * stepping the current page by the sign of direction within the page range. It then redraws the
 * view and reports the page change.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.tornerix.android.tv.ui.novel.ReadView;

public final class PageFlipListener extends AnimatorListenerAdapter {

    public final ReadView view;
    public final int direction;

    public PageFlipListener(ReadView view, int direction) {
        this.view = view;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.flipping = false;
        view.flipOffset = 0f;
        view.dragOffset = 0f;
        if (direction > 0) {
            // Clamped at both ends, so with 10 pages a forward flip at index 9 stays at 9; a
            // direction of 0 keeps the page.
            view.currentPage = Math.min(view.pages.size() - 1, view.currentPage + 1);
        } else if (direction < 0) {
            view.currentPage = Math.max(0, view.currentPage - 1);
        }
        view.invalidate();
        view.onPageChanged();
    }
}
