/*
 * Every getter and writer goes through get(), which opens the package-named "_preferences" file in
 * private mode. That is the file Android's default shared preferences use, so values written here
 * are seen by other code that reads the defaults. Each writer commits its single key with apply().
 * The remaining helpers build Material dialogs with an optional width cap, resolve colour lists
 * from styled attributes, pick elements from lists, and move a byte budget along the ascending
 * BUDGET_STEPS.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tornerix.android.tv.App;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The app settings (the default shared preferences) and a few small helpers beside them. Writers
 * take the value first and the key second.
 */
public final class Prefs {
    // The rungs of the secondary buffer budget: 0, 16, 32 and 64 MiB.
    public static final long[] BUDGET_STEPS = {0L, 16L << 20, 32L << 20, 64L << 20};

    /**
     * App.context must already be set; the lookup is repeated on every call, and the platform
     * caches the returned instance.
     */
    public static SharedPreferences get() {
        Context context = App.context;
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences() {
        return get();
    }

    public static SharedPreferences preferences() {
        return get();
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return get().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return get().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return get().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return get().getLong(key, defValue);
    }

    public static float getFloat(String key, float defValue) {
        return get().getFloat(key, defValue);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background without
     * reporting a failure, so a read right after sees the new value.
     */
    public static void put(String value, String key) {
        get().edit().putString(key, value).apply();
    }

    public static void put(boolean value, String key) {
        get().edit().putBoolean(key, value).apply();
    }

    public static void put(int value, String key) {
        get().edit().putInt(key, value).apply();
    }

    public static void put(long value, String key) {
        get().edit().putLong(key, value).apply();
    }

    public static void put(float value, String key) {
        get().edit().putFloat(key, value).apply();
    }

    public static void putString(String value, String key) {
        put(value, key);
    }

    public static void putBoolean(boolean value, String key) {
        put(value, key);
    }

    public static void putValue(boolean value, String key) {
        put(value, key);
    }

    public static void putInt(int value, String key) {
        put(value, key);
    }

    public static void putValue(int value, String key) {
        put(value, key);
    }

    public static void putLong(long value, String key) {
        get().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        get().edit().remove(key).apply();
    }

    /**
     * A dialog holding content under an optional title, with up to three buttons (a null text
     * leaves a button out).
     */
    public static Dialog createDialog(Context context, String title, View content, String positive, DialogInterface.OnClickListener onPositive, String negative, DialogInterface.OnClickListener onNegative, String neutral, DialogInterface.OnClickListener onNeutral) {
        // A button is shown only when its text is non-null; with a null listener it still shows
        // and simply closes the dialog when pressed.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context).setView(content);
        if (title != null) builder.setTitle(title);
        if (positive != null) builder.setPositiveButton(positive, onPositive);
        if (negative != null) builder.setNegativeButton(negative, onNegative);
        if (neutral != null) builder.setNeutralButton(neutral, onNeutral);
        return builder.create();
    }

    /**
     * As above, sized once shown: wideShare of the screen width on a wide screen, share
     * otherwise, never wider than maxWidthDp.
     */
    public static Dialog createDialog(Context context, String title, View content, String positive, DialogInterface.OnClickListener onPositive, String negative, DialogInterface.OnClickListener onNegative, String neutral, DialogInterface.OnClickListener onNeutral, float wideShare, float share, int maxWidthDp) {
        Dialog dialog = createDialog(context, title, content, positive, onPositive, negative, onNegative, neutral, onNeutral);
        // The width is fixed when the dialog is built, as the smaller of the maxWidthDp cap and
        // the chosen share of the screen width. For example, a 1920-wide screen with share 0.5
        // gives 960, unless the cap is smaller. The height stays WRAP_CONTENT.
        int width = Math.min(DisplayUtil.dp(maxWidthDp), Math.round(DisplayUtil.getScreenWidth(context) * (DisplayUtil.isWideScreen(context) ? wideShare : share)));
        // The layout is applied from the show listener, on every show, after the dialog has set up
        // its window, so the dialog's own sizing does not replace the width.
        dialog.setOnShowListener(shown -> {
            Window window = dialog.getWindow();
            if (window != null) window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        });
        return dialog;
    }

    public static Dialog buildDialog(Context context, String title, View content, String positive, DialogInterface.OnClickListener onPositive, String negative, DialogInterface.OnClickListener onNegative, String neutral, DialogInterface.OnClickListener onNeutral, float wideShare, float share, int maxWidthDp) {
        return createDialog(context, title, content, positive, onPositive, negative, onNegative, neutral, onNeutral, wideShare, share, maxWidthDp);
    }

    // A colour list from a styled attribute, following a colour-state-list resource if it names one.
    public static ColorStateList getColorStateList(Context context, TypedArray array, int index) {
        // A resource id of 0 means the attribute holds no colour resource reference, for example a
        // literal colour, so the typed array's own value is used; the same fallback applies if
        // AppCompat returns null.
        int resId = array.getResourceId(index, 0);
        if (resId != 0) {
            ColorStateList list = AppCompatResources.getColorStateList(context, resId);
            if (list != null) return list;
        }
        return array.getColorStateList(index);
    }

    public static Object last(List list) {
        // The list must hold at least one element; on an empty list, get(-1) throws.
        return list.get(list.size() - 1);
    }

    // The one element; anything else is an error.
    public static Object onlyElement(Iterable iterable) {
        // An empty iterable fails inside next() with NoSuchElementException, while two or more
        // elements fail with IllegalArgumentException.
        Iterator iterator = iterable.iterator();
        Object first = iterator.next();
        if (iterator.hasNext()) throw new IllegalArgumentException("expected one element");
        return first;
    }

    public static String toUpperInvariant(String text) {
        // Locale.ROOT keeps the result independent of the device language, so letters such as 'i'
        // do not change under a Turkish locale.
        return text == null ? null : text.toUpperCase(Locale.ROOT);
    }

    // Rounds a byte budget down to a rung of BUDGET_STEPS.
    public static long secondaryBudgetFor(long bytes) {
        long budget = 0L;
        // This relies on BUDGET_STEPS being ascending, so the last rung not above bytes wins: 40
        // MiB gives 32 MiB, and any negative input stays 0.
        for (long step : BUDGET_STEPS) if (step <= bytes) budget = step;
        return budget;
    }

    public static long normalizeTimeout(long bytes) {
        return secondaryBudgetFor(bytes);
    }

    // Keeps a buffer limit between 0 and the top rung.
    public static long clampPosition(long bytes) {
        // Values in between pass unchanged rather than being rounded to a rung: -5 gives 0, 100
        // MiB gives 64 MiB, and 20 MiB stays 20 MiB.
        return Math.max(0L, Math.min(BUDGET_STEPS[BUDGET_STEPS.length - 1], bytes));
    }

    // The next rung above current, never above target.
    public static long computeStep(long current, long target) {
        // The first rung strictly above current is capped by target. Current 16 MiB with target 48
        // MiB gives 32 MiB; current 32 MiB with target 40 MiB gives 40 MiB; current 20 MiB moves
        // up to the 32 MiB rung.
        for (long step : BUDGET_STEPS) if (step > current) return Math.min(step, target);
        // From the top rung or above, no step is taken: current 64 MiB with target 100 MiB stays
        // 64 MiB.
        return Math.min(current, target);
    }

    public static long stepSecondaryBudget(long budget, long max) {
        return computeStep(budget, max);
    }
}
