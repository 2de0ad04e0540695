/*
 * Reads screen metrics, converts dp and sp to pixels and fetches app strings, all through one
 * Resources source. Calls that need no Context go through resources(). Calls given a Context read
 * that context's own resources and configuration instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.tornerix.android.tv.App;

/**
 * Screen sizes, dp conversion and app strings.
 */
public final class DisplayUtil {

    /**
     * While App.context is null this falls back to Resources.getSystem(), which holds only
     * framework resources and none of the app's.
     */
    public static Resources resources() {
        return App.context != null ? App.context.getResources() : Resources.getSystem();
    }

    // dp to whole pixels, rounded.
    public static int dp2px(int dp) {
        // The product of dp and density is rounded: 3 dp at density 1.5 is 4.5, which becomes 5.
        return Math.round(dp * resources().getDisplayMetrics().density);
    }

    /**
     * Gives the same result as dp2px, as does dpToPx.
     */
    public static int dp(int dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int screenHeight(Context context) {
        return getScreenHeight(context);
    }

    // The bounds of the activity's window; before API 30 the display size.
    public static Rect windowBounds(Activity activity) {
        // From API 30 this returns the window's current bounds, which can be smaller than the
        // display in split-screen or freeform windows.
        if (Build.VERSION.SDK_INT >= 30) return activity.getWindowManager().getCurrentWindowMetrics().getBounds();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    // Wider than high: TVs and phones turned sideways.
    public static boolean isWideScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels > metrics.heightPixels;
    }

    public static boolean isCompact(Context context) {
        // Returns the isWideScreen result, true when wider than high; isPhoneLayout does the same.
        return isWideScreen(context);
    }

    public static boolean isPhoneLayout(Context context) {
        return isWideScreen(context);
    }

    // At least 600dp on the shorter side.
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits of screenLayout; since the size constants rise with size, both
        // LARGE and XLARGE pass.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPad() {
        // Makes the same 600dp test as isTablet, but reads the app-wide resources rather than a
        // given context.
        return resources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // Width in pixels of the text drawn at the given size in sp.
    public static int measureText(int sp, String text) {
        Paint paint = new Paint();
        // The sp size is turned into pixels with the current font scale, so the width follows the
        // user's text size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources().getDisplayMetrics()));
        // Null text measures as empty and gives 0; fractions round up, so 10.2 px gives 11.
        return (int) Math.ceil(paint.measureText(text == null ? "" : text));
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    public static String format(int resId, Object... args) {
        return resources().getString(resId, args);
    }

    public static String[] getStringArray(int resId) {
        return resources().getStringArray(resId);
    }
}
