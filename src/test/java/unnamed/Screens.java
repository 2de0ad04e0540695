package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tornerix.android.tv.ui.activity.HomeActivity;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests do on a screen: wait for background work, click a text, open the enhance list. */
final class Screens {
    private Screens() {
    }

    // Runs the main thread until done holds (background loads post their results there), at most 10 s.
    static void await(BooleanSupplier done) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Clicks the views under view that show text (or the row that holds them and takes the click).
    static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The first view of type under view, or null.
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // The settings tab's enhance row opens the enhance list over home.
    static SettingsFragment openEnhance(HomeActivity home) {
        home.switchTab(1);
        ((SettingFragment) home.pagerAdapter.getItem(1)).binding.enhance.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> pages = home.getSupportFragmentManager().getFragments();
        return (SettingsFragment) pages.get(pages.size() - 1);
    }
}
