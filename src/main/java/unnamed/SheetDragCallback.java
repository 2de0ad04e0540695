/*
 * Drag callback for either a bottom sheet or a side sheet. sheetKind 0 casts the shared sheet
 * field to BottomSheetBehavior, and other kinds mostly cast it to SideSheetBehavior. Each override
 * switches on sheetKind and then reads or calls members of that behaviour. tryCaptureView decides
 * whether a drag may start, and the clampViewPosition methods bound each move.
 * onViewPositionChanged passes the new offset on to the behaviour. onViewReleased picks a target
 * state number and hands it to the behaviour's settle call.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class SheetDragCallback extends PlaybackUtils2
{
    /**
     * Callers must pair kind 0 with a BottomSheetBehavior and other kinds with a
     * SideSheetBehavior. The casts below only fail, with ClassCastException, when a mismatched
     * branch runs.
     */
    public final LayoutBehavior sheet;
    public final int sheetKind;
    
    public SheetDragCallback(final LayoutBehavior sheet, final int sheetKind) {
        this.sheetKind = sheetKind;
        this.sheet = sheet;
    }
    
    @Override
    public int getViewHorizontalDragRange(final View view) {
        // Only kind 1 reports its own range, the sum of the side sheet's l and o fields. All other
        // kinds use the superclass value.
        switch (this.sheetKind) {
            default: {
                return super.getViewHorizontalDragRange(view);
            }
            case 1: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.sheet;
                return sideSheetBehavior.l + sideSheetBehavior.o;
            }
        }
    }
    
    @Override
    public int getDragSlop() {
        // Kind 0 returns X when J is set and H otherwise. clampViewPositionVertical also passes
        // this value to ConfigManager.clamp.
        switch (this.sheetKind) {
            default: {
                return super.getDragSlop();
            }
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)this.sheet;
                return bottomSheetBehavior.J ? bottomSheetBehavior.X : bottomSheetBehavior.H;
            }
        }
    }
    
    @Override
    public final void onDragStateChanged(final int state) {
        final int sheetKind = this.sheetKind;
        final LayoutBehavior sheet = this.sheet;
        switch (sheetKind) {
            default: {
                // A state change to 1 is forwarded as state 1 to the sheet, but only when its flag
                // is set (g for the side sheet, L for the bottom sheet). Other states are ignored.
                if (state == 1) {
                    final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sheet;
                    if (sideSheetBehavior.g) {
                        sideSheetBehavior.x(1);
                    }
                }
                return;
            }
            case 0: {
                if (state == 1) {
                    final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)sheet;
                    if (bottomSheetBehavior.L) {
                        bottomSheetBehavior.O(1);
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void onViewPositionChanged(final View view, final int left, final int top) {
        final int sheetKind = this.sheetKind;
        final LayoutBehavior sheet = this.sheet;
        switch (sheetKind) {
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)sheet;
                // The bottom sheet only receives the new top. Horizontal movement is not
                // forwarded.
                bottomSheetBehavior.A(top);
                return;
            }
            default: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sheet;
                final Reference q = sideSheetBehavior.q;
                View siblingView;
                // The sibling is held through a reference, so an absent or cleared reference skips
                // the margin update.
                if (q != null) {
                    siblingView = (View)q.get();
                }
                else {
                    siblingView = null;
                }
                if (siblingView != null) {
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)siblingView.getLayoutParams();
                    // Only a sibling with margin layout params is updated. A0 gets the params and
                    // the dragged view's left and right edges, and setLayoutParams is called again
                    // so the changed params take effect.
                    if (marginLayoutParams != null) {
                        sideSheetBehavior.a.A0(marginLayoutParams, view.getLeft(), view.getRight());
                        siblingView.setLayoutParams(marginLayoutParams);
                    }
                }
                final Set v = sideSheetBehavior.v;
                // d(left) runs only when listeners are registered. Each listener is then visited
                // and null-checked through getClass, so a null entry throws.
                if (!v.isEmpty()) {
                    sideSheetBehavior.a.d(left);
                    final Iterator iterator = v.iterator();
                    while (iterator.hasNext()) {
                        ((SlideListener)iterator.next()).getClass();
                    }
                }
                return;
            }
        }
    }
    
    @Override
    public final void onViewReleased(final View view, final float xVelocity, final float yVelocity) {
        final int sheetKind = this.sheetKind;
        // Both sheets start from 3. Each branch keeps that value or replaces it, and the result is
        // passed to a single settle call at the end (z for the side sheet, Q for the bottom
        // sheet).
        int targetState = 3;
        final LayoutBehavior sheet = this.sheet;
        switch (sheetKind) {
            default: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sheet;
                // When a.N(xVelocity) is true, the side sheet keeps 3 without further checks.
                if (!sideSheetBehavior.a.N(xVelocity)) {
                    // When a.p0 accepts the view and velocity, 5 is chosen only if a.R or a.P also
                    // holds. Otherwise 3 stays.
                    if (sideSheetBehavior.a.p0(view, xVelocity)) {
                        if (sideSheetBehavior.a.R(xVelocity, yVelocity) || sideSheetBehavior.a.P(view)) {
                            targetState = 5;
                        }
                    }
                    else if (xVelocity == 0.0f || !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                        // With zero horizontal velocity or a mostly vertical fling, position
                        // decides: 5 when the left edge is at least as close to a.w() as to a.u().
                        // For example, left 40, u 0 and w 100 gives 40 >= 60, which is false, so 3
                        // stays.
                        final int left = view.getLeft();
                        if (Math.abs(left - sideSheetBehavior.a.u()) >= Math.abs(left - sideSheetBehavior.a.w())) {
                            targetState = 5;
                        }
                    }
                    else {
                        // A mostly horizontal fling that a.p0 rejects goes straight to 5.
                        targetState = 5;
                    }
                }
                sideSheetBehavior.z(view, targetState, true);
                return;
            }
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)sheet;
                // A non-negative yVelocity takes the branches below. A negative one jumps to the
                // last branch, where 3 stays unless b is clear and top is greater than F, which
                // gives 6.
                if (!(yVelocity < 0.0f)) {
                    if (bottomSheetBehavior.J && bottomSheetBehavior.P(view, yVelocity)) {
                        // With J set and P(view, yVelocity) true, a mostly vertical fling faster
                        // than d gives 5. Any other fling falls back to a position check.
                        if (!(Math.abs(xVelocity) < Math.abs(yVelocity)) || !(yVelocity > bottomSheetBehavior.d)) {
                            final int top = view.getTop();
                            final int x = bottomSheetBehavior.X;
                            // A top past the midpoint of E() and X gives 5. Otherwise the result
                            // is 6 only when b is clear and top is at least as far from E() as
                            // from F, and 3 in all other cases. For example, E() 0, X 1000 and top
                            // 600 gives 600 > 500, so 5.
                            if (top <= (bottomSheetBehavior.E() + x) / 2) {
                                if (!bottomSheetBehavior.b && Math.abs(view.getTop() - bottomSheetBehavior.E())
                                        >= Math.abs(view.getTop() - bottomSheetBehavior.F)) {
                                    targetState = 6;
                                }
                            }
                            else {
                                targetState = 5;
                            }
                        }
                        else {
                            targetState = 5;
                        }
                    }
                    else if (yVelocity != 0.0f && !(Math.abs(xVelocity) > Math.abs(yVelocity))) {
                        int top;
                        // A non-zero fling that is not mostly horizontal gives 6 when b is clear
                        // and top is nearer F than H, and 4 otherwise. This branch never yields 3.
                        if (!bottomSheetBehavior.b && Math.abs((top = view.getTop()) - bottomSheetBehavior.F) < Math.abs(top - bottomSheetBehavior.H)) {
                            targetState = 6;
                        }
                        else {
                            targetState = 4;
                        }
                    }
                    else {
                        final int top = view.getTop();
                        if (bottomSheetBehavior.b) {
                            // With b set, the result is 4 when top is at least as far from the E
                            // field as from H, and 3 otherwise.
                            if (Math.abs(top - bottomSheetBehavior.E) >= Math.abs(top - bottomSheetBehavior.H)) {
                                targetState = 4;
                            }
                        }
                        else {
                            final int f = bottomSheetBehavior.F;
                            // Above F, top itself is compared with its distance to H: 6 if top >=
                            // |top - H|, else 3. For example, F 500, H 900 and top 300 gives 300
                            // >= 600, which fails, so 3. At or below F the result is 6 when top is
                            // nearer F than H, and 4 otherwise.
                            if (top < f) {
                                if (top >= Math.abs(top - bottomSheetBehavior.H)) {
                                    targetState = 6;
                                }
                            }
                            else if (Math.abs(top - f) < Math.abs(top - bottomSheetBehavior.H)) {
                                targetState = 6;
                            }
                            else {
                                targetState = 4;
                            }
                        }
                    }
                }
                else if (!bottomSheetBehavior.b) {
                    final int top = view.getTop();
                    SystemClock.uptimeMillis();
                    if (top > bottomSheetBehavior.F) {
                        targetState = 6;
                    }
                }
                bottomSheetBehavior.Q(view, targetState, true);
                return;
            }
        }
    }
    
    @Override
    public final int clampViewPositionHorizontal(final View view, final int left) {
        // Kind 0 returns the view's current left, so a bottom sheet keeps its horizontal position.
        // Other kinds pass left with a.y() and a.x() to ConfigManager.clamp.
        switch (this.sheetKind) {
            case 0: {
                return view.getLeft();
            }
            default: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.sheet;
                return ConfigManager.clamp(left, sideSheetBehavior.a.y(), sideSheetBehavior.a.x());
            }
        }
    }
    
    @Override
    public final boolean tryCaptureView(final View view, final int pointerId) {
        final int sheetKind = this.sheetKind;
        final LayoutBehavior sheet = this.sheet;
        switch (sheetKind) {
            default: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)sheet;
                // Side-sheet capture succeeds only when h is not 1 and the touched view is the one
                // held by the p reference.
                if (sideSheetBehavior.h != 1) {
                    final Reference viewRef = sideSheetBehavior.p;
                    if (viewRef != null && viewRef.get() == view) {
                        return true;
                    }
                }
                return false;
            }
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)sheet;
                final int state = bottomSheetBehavior.P;
                // The bottom sheet refuses capture when P is 1 or g0 is set.
                if (state != 1 && !bottomSheetBehavior.g0) {
                    // When P is 3 and the pointer equals d0, capture is refused if the scrolling
                    // child can still scroll up. That child comes from f0 when e is set, and
                    // otherwise from the first weak reference in Z; an empty Z means no child is
                    // checked.
                    if (state == 3 && bottomSheetBehavior.d0 == pointerId) {
                        View scrollingChild = null;
                        if (bottomSheetBehavior.e) {
                            final Reference childRef = bottomSheetBehavior.f0;
                            if (childRef != null) {
                                scrollingChild = (View)childRef.get();
                            }
                        }
                        else {
                            final ArrayList children = bottomSheetBehavior.Z;
                            if (!children.isEmpty()) {
                                scrollingChild = (View)((WeakReference)children.get(0)).get();
                            }
                        }
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                    SystemClock.uptimeMillis();
                    final Reference viewRef = bottomSheetBehavior.Y;
                    // Past those checks, capture succeeds only for the view held in the Y
                    // reference.
                    if (viewRef != null && viewRef.get() == view) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
    
    @Override
    public final int clampViewPositionVertical(final View view, final int top) {
        // Kind 0 passes top with E() and getDragSlop() to ConfigManager.clamp. Other kinds return
        // the current top, so a side sheet keeps its vertical position.
        switch (this.sheetKind) {
            default: {
                return view.getTop();
            }
            case 0: {
                final BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior)this.sheet;
                return ConfigManager.clamp(top, bottomSheetBehavior.E(), this.getDragSlop());
            }
        }
    }
}
