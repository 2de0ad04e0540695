/*
 * Packs several unrelated interface implementations into one class whose behaviour depends on the
 * object in delegate and on the kind code each constructor sets. ViewPager2 paging, RecyclerView
 * layout-manager edge queries, toolbar menu-mode callbacks, RecyclerView scroll factors and
 * flings, a copy-on-write counter array and WebView proxy overrides each cast delegate to the type
 * they need. A method therefore works only on an instance built with the matching delegate; any
 * other pairing fails with ClassCastException. Several overrides return fixed values and ignore
 * their arguments.
 */
package unnamed;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import androidx.webkit.ProxyConfig;
import androidx.webkit.internal.ApiFeature;
import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;

public final class CompatHelper
        implements ViewCommand, ke5, ef0, FlingTarget, MenuBuilder.Callback {
    /**
     * Set by the constructors: 0 for the counter form, 8 for the view form, 10 for the no-argument
     * form, or the passed value; in the code shown, only toString reads it, checking for 11.
     */
    public final int kind;
    /**
     * Each method casts this to its own type; setProxyOverrideSafe fills it lazily with the proxy
     * controller when it is null and reuses that controller on later calls.
     */
    public Object delegate;

    // Stands for null where a null value cannot be stored (the counter array of kind 0).
    public static final CompatHelper NULL_MARKER = new CompatHelper("NULL", 11);

    // Packs eight 4-bit values into an int, two per byte.
    public static int packFlags(int movement0, int flag0,
                                int movement1, int flag1,
                                int movement2, int flag2,
                                int movement3, int flag3) {
        // Each movement takes the low nibble and its flag the high nibble of one byte. Values
        // above 15 are not masked and overlap the neighbouring field. Example: (1,2, 3,0, 0,0,
        // 0,0) gives first 0x21 and second 0x03, so the result is 0x0321 = 801.
        int first = movement0 | (flag0 << 4);
        int second = movement1 | (flag1 << 4);
        int third = movement2 | (flag2 << 4);
        int fourth = movement3 | (flag3 << 4);
        return first | (second << 8) | (third << 16) | (fourth << 24);
    }

    /**
     * These overrides return constants whatever their arguments are; d is the exception and
     * returns its second argument.
     */
    @Override
    public long A() { return 0L; }

    @Override
    public long D(long l0) { return 1L; }

    @Override
    public long E(long l0, long l1) { return 1L; }

    @Override
    public long a(long t) { return 0L; }

    @Override
    public boolean execute(View v) {
        ViewPager2 p = (ViewPager2) v;
        CallbackHolder h = (CallbackHolder) this.delegate;
        // Targets the item before the current one; the page only moves while user input is
        // enabled, yet the event always counts as handled.
        int delta = p.getCurrentItem() - 1;
        // The current item comes from the view passed in, but the page change goes to the pager
        // held by the delegate.
        ViewPager2 vp = (ViewPager2) h.pager;
        if (vp.isUserInputEnabled()) {
            vp.setCurrentItem(delta, true);
        }
        return true;
    }

    @Override
    public long d(long l0, long l1) { return l1; }

    @Override
    public int B(View v) {
        // B and n give the child's outer right and left edges, with decorations and margins
        // included; q and t give the start and end of the layout manager's content area between
        // its paddings.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedRight(v) + lp.rightMargin;
    }

    @Override
    public long g(long l0, long l1) { return 0L; }

    @Override
    public long h(long l0, long l1) { return -9223372036854775807L; }

    @Override
    public boolean y() { return true; }

    @Override
    public void onMenuModeChange(MenuBuilder m) {
        Toolbar t = (Toolbar) this.delegate;
        boolean overflowShowing = t.isOverflowMenuShowing();
        // Providers are told only while the overflow menu is not showing; the menu builder
        // callback is told in either case.
        if (!overflowShowing) {
            ToolbarInternals.prepareMenu(t, m);
        }
        MenuBuilder.Callback vh = ToolbarInternals.menuBuilderCallback(t);
        if (vh != null) {
            vh.onMenuModeChange(m);
        }
    }

    /**
     * Always reports the item selection as not handled.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder l, MenuItem m) { return false; }

    @Override
    public int n(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return ((RecyclerView.LayoutManager) this.delegate).getDecoratedLeft(v) - lp.leftMargin;
    }

    @Override
    public int q() {
        return ((RecyclerView.LayoutManager) this.delegate).getPaddingLeft();
    }

    @Override
    public View w(int i) {
        return ((RecyclerView.LayoutManager) this.delegate).getChildAt(i);
    }

    @Override
    public int t() {
        RecyclerView.LayoutManager lm = (RecyclerView.LayoutManager) this.delegate;
        return lm.getWidth() - lm.getPaddingRight();
    }

    /**
     * The byte is never read, and delegate stays null.
     */
    public CompatHelper(byte x, int kind) {
        this.kind = kind;
    }

    /**
     * Counter form: the array starts with numSlots zero counts, wrapped in AtomicCounts and
     * updated by incrementIndices.
     */
    public CompatHelper(int numSlots) {
        this.kind = 0;
        int[] slots = new int[numSlots];
        this.delegate = new AtomicCounts(slots);
    }

    public CompatHelper() {
        this.kind = 10;
        this.delegate = new FallbackSelector(22);
    }

    public CompatHelper(Object impl, int kind) {
        this.kind = kind;
        this.delegate = impl;
    }

    public CompatHelper(View view) {
        this.kind = 8;
        // From API 30 the insets-controller delegate is used, with its view field set again after
        // construction; below that level a PlayerHolder is built on the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerApi30 delegate = new InsetsControllerApi30(view, 4);
            delegate.view = view;
            this.delegate = delegate;
        } else {
            this.delegate = new PlayerHolder(view, 4);
        }
    }

    /**
     * Copy-on-write update: it reads the current array, builds a copy with every index in set
     * raised by one, and installs the copy by compare-and-set. If another thread replaced the
     * array in between, it retries from a fresh read. Example: counts {0,2,5} with set {0,2}
     * become {1,2,6}; set members at or beyond the array length are ignored.
     */
    public void incrementIndices(Set<Integer> set) {
        CompatHelper ref = CompatHelper.NULL_MARKER;
        // Throws NullPointerException for a null set before anything is read.
        set.getClass();
        if (set.isEmpty()) {
            return;
        }
        AtomicCounts arr = (AtomicCounts) this.delegate;
        while (true) {
            Object current = UnsafeAccess.UNSAFE.getObjectVolatile(arr, AtomicCounts.VALUE_OFFSET);
            int[] oldCounts;
            // A stored NULL_MARKER is mapped to null here and back to the marker below, so
            // compareAndSet compares against the exact object that was read.
            if (current == ref) {
                oldCounts = null;
            } else {
                oldCounts = (int[]) current;
            }
            int[] newCounts = new int[oldCounts.length];
            for (int i = 0; i < newCounts.length; i++) {
                newCounts[i] = set.contains(i) ? oldCounts[i] + 1 : oldCounts[i];
            }
            Object expected;
            if (oldCounts == null) {
                expected = ref;
            } else {
                expected = oldCounts;
            }
            if (arr.compareAndSet(expected, newCounts)) return;
        }
    }

    /**
     * Turns each proxy rule into a {"*", url} pair, the star matching every URL scheme, and copies
     * the bypass list into an array. It then passes both, together with the callback and executor,
     * to the WebView proxy controller. The controller is fetched from the glue factory on first
     * use and cached in delegate.
     */
    public void setProxyOverrideSafe(Owner proxyConfig, Executor executor, Runnable callback) {
        ApiFeature proxyOverride = WebViewFeatureInternal.PROXY_OVERRIDE;
        ApiFeature bypassRules = WebViewFeatureInternal.PROXY_OVERRIDE_REVERSE_BYPASS;
        List proxyRules = Collections.unmodifiableList((ArrayList) proxyConfig.rules);
        String[][] rules = new String[proxyRules.size()][2];
        for (int i = 0; i < proxyRules.size(); i++) {
            rules[i][0] = "*";
            rules[i][1] = ((ProxyConfig.ProxyRule) proxyRules.get(i)).getUrl();
        }
        List list = Collections.unmodifiableList((ArrayList) proxyConfig.bypassList);
        String[] bypassedRules = (String[]) list.toArray(new String[0]);
        if (proxyOverride.isSupported()) {
            ProxyControllerBoundaryInterface controller = (ProxyControllerBoundaryInterface) this.delegate;
            if (controller == null) {
                controller = WebViewGlueCommunicator.getFactory().getProxyController();
                this.delegate = controller;
            }
            controller.setProxyOverride(rules, bypassedRules, callback, executor);
        } else if (proxyOverride.isSupported() && bypassRules.isSupported()) {
            ProxyControllerBoundaryInterface controller = (ProxyControllerBoundaryInterface) this.delegate;
            if (controller == null) {
                controller = WebViewGlueCommunicator.getFactory().getProxyController();
                this.delegate = controller;
            }
            controller.setProxyOverride(rules, bypassedRules, callback, executor, false);
        } else {
            // When the proxy override feature is not supported, the call ends in Logger3.fail with
            // this message and no proxy is set.
            Logger3.fail("This method is not supported by the current version of the framework and the current WebView APK");
        }
    }

    /**
     * Returns the delegate as a RangedUri whatever argument is given.
     */
    @Override
    public RangedUri i(long l0) { return (RangedUri) this.delegate; }

    /**
     * Vertical scrolling wins: a layout manager that scrolls both ways uses the vertical factor. A
     * manager that scrolls neither way gives 0.
     */
    @Override
    public float getScrollFactor() {
        RecyclerView r = (RecyclerView) this.delegate;
        float factor;
        if (r.getLayoutManager().canScrollVertically()) {
            factor = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(r.getContext()), r.getContext());
        } else {
            if (!r.getLayoutManager().canScrollHorizontally()) {
                return 0.0F;
            }
            factor = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(r.getContext()), r.getContext());
        }
        // The scaled factor is returned with its sign flipped.
        return -factor;
    }

    @Override
    public void stopFling() {
        ((RecyclerView) this.delegate).stopScroll();
    }

    /**
     * The whole velocity goes to the one axis the layout manager scrolls, checked vertical first.
     * The int cast drops the fraction, so 1234.7 on a vertical list flings (0, 1234), while any
     * |f| below 1 becomes 0.
     */
    @Override
    public boolean startFling(float f) {
        RecyclerView r = (RecyclerView) this.delegate;
        int horizontal;
        int vertical;
        if (r.getLayoutManager().canScrollVertically()) {
            vertical = (int) f;
            horizontal = 0;
        } else if (r.getLayoutManager().canScrollHorizontally()) {
            horizontal = (int) f;
            vertical = 0;
        } else {
            horizontal = 0;
            vertical = 0;
        }
        // When both components are zero, the current scroll is left running and false is returned.
        if (horizontal != 0 || vertical != 0) {
            r.stopScroll();
            return r.fling(horizontal, vertical);
        }
        return false;
    }

    /**
     * Kind 11 is the NULL_MARKER form, whose delegate is a String, so it prints as "<NULL>".
     */
    @Override
    public String toString() {
        return this.kind == 11 ? "<" + (String) this.delegate + ">" : super.toString();
    }

    @Override
    public long s(long t1, long t2) { return 0L; }
}
