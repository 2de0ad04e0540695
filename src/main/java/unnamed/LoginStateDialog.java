/*
 * Shows a dialog about the login-state recording and builds its state cards. show opens one
 * instance at most, with a callback that onDismiss runs. createDialogBuilder inflates and binds
 * the views, and onDialogReady wires the four buttons. onPrepareDialog calls refreshState, which
 * reads FileStorage.isRecording, sets the positive button's text, clears the quick area and queues
 * a DispatchTask6 carrying a fresh token. addStateSection appends one card of entries to a parent
 * layout, and onStart sizes the window and focuses the positive button.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

public final class LoginStateDialog extends BaseDialogFragment {

    public DialogBinding binding;

    public Runnable onDismissCallback;

    public boolean loggedIn;

    public int refreshCount;

    /**
     * Returns without showing anything if a LoginStateDialog is already added and not being
     * removed. The callback is stored before show so onDismiss can find it.
     */
    public static void show(BaseActivity activity, Runnable onDismissCallback) {
        // Do nothing if an instance is already attached and not being removed.
        for (Fragment dialog : activity.getSupportFragmentManager().getFragments()) {
            // A dialog that is on its way out does not block a new one.
            if ((dialog instanceof LoginStateDialog) && dialog.isAdded() && !dialog.isRemoving()) {
                return;
            }
        }

        LoginStateDialog dialog = new LoginStateDialog();
        dialog.onDismissCallback = onDismissCallback;
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public final DialogBuilder createDialogBuilder() {
        BaseActivity activity = (BaseActivity) requireActivity();
        DialogBuilder builder = ThemeUtil.dialogBuilder(activity);
        View content = getLayoutInflater().inflate(R.layout.dialog_login_state_learn, null, false);

        // missingId follows each lookup in turn so the failure message names the first view that
        // was not found; the title is checked for presence only and is not stored.
        int missingId = R.id.contentScroll;
        NestedScrollView contentScroll = (NestedScrollView) CommonUtils.findChildById(content, R.id.contentScroll);
        if (contentScroll != null) {
            missingId = R.id.manage;
            MaterialButton manage = (MaterialButton) CommonUtils.findChildById(content, R.id.manage);
            if (manage != null) {
                missingId = R.id.message;
                MaterialTextView message = (MaterialTextView) CommonUtils.findChildById(content, R.id.message);
                if (message != null) {
                    missingId = R.id.negative;
                    MaterialButton negative = (MaterialButton) CommonUtils.findChildById(content, R.id.negative);
                    if (negative != null) {
                        missingId = R.id.positive;
                        MaterialButton positive = (MaterialButton) CommonUtils.findChildById(content, R.id.positive);
                        if (positive != null) {
                            missingId = R.id.quickContent;
                            LinearLayoutCompat quickContent = (LinearLayoutCompat) CommonUtils.findChildById(content,
                                    R.id.quickContent);
                            if (quickContent != null) {
                                missingId = R.id.reset;
                                MaterialButton reset = (MaterialButton) CommonUtils.findChildById(content, R.id.reset);
                                if (reset != null) {
                                    missingId = R.id.title;
                                    if (CommonUtils.findChildById(content, R.id.title) != null) {
                                        LinearLayoutCompat root = (LinearLayoutCompat) content;
                                        binding = new DialogBinding(root, contentScroll, manage, message, negative,
                                                positive, quickContent, reset, 2);
                                        // The builder gets the bound root as its content view.
                                        return builder.setView(root);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        Failures.raise("Missing required view with ID: ".concat(content.getResources().getResourceName(missingId)));
        return null;
    }

    /**
     * Each button gets its own index: reset 0, manage 1, negative 2, positive 3.
     */
    @Override
    public final void onDialogReady() {
        ((MaterialButton) binding.reset).setOnClickListener(new LoginStateClickListener(this, 0));
        ((MaterialButton) binding.manage).setOnClickListener(new LoginStateClickListener(this, 1));
        ((MaterialButton) binding.negative).setOnClickListener(new LoginStateClickListener(this, 2));
        ((MaterialButton) binding.positive).setOnClickListener(new LoginStateClickListener(this, 3));
    }

    @Override
    public final void onPrepareDialog() {
        refreshState();
    }

    /**
     * binding must already be set. The positive button shows finish while recording and start
     * otherwise.
     */
    public final void refreshState() {
        BaseActivity activity = (BaseActivity) requireActivity();
        boolean hasState = FileStorage.isRecording();
        loggedIn = hasState;
        ((MaterialButton) binding.positive).setText(hasState ? R.string.login_state_finish : R.string.login_state_start);
        ((androidx.appcompat.widget.LinearLayoutCompat) binding.quickContent).removeAllViews();

        // Pre-increment gives each refresh a new token, 1 then 2 and so on, and the task receives
        // that value.
        int token = ++refreshCount;
        DelayedExecutor.execute(new DispatchTask6(this, token, activity, 7));
    }

    /**
     * Does nothing for an empty list. Otherwise it builds a padded card with rounded corners and a
     * 1 px stroke in the accent color at alpha 42 of 255.
     */
    public static void addStateSection(
        BaseActivity activity,
        androidx.appcompat.widget.LinearLayoutCompat parent,
        int titleRes,
        ArrayList items,
        int total,
        int card,
        int accent
    ) {
        if (items.isEmpty()) {
            return;
        }

        androidx.appcompat.widget.LinearLayoutCompat section = new androidx.appcompat.widget.LinearLayoutCompat(activity);
        section.setOrientation(LinearLayout.VERTICAL);
        section.setPadding(DisplayUtil.dp(12), DisplayUtil.dp(9), DisplayUtil.dp(12), DisplayUtil.dp(10));
        GradientDrawable background = new GradientDrawable();
        background.setColor(card);
        background.setCornerRadius(DisplayUtil.dp(8));
        background.setStroke(1, Color.argb(42, Color.red(accent), Color.green(accent), Color.blue(accent)));
        section.setBackground(background);

        TextView title = new TextView(activity);
        title.setText(titleRes);
        title.setTextColor(accent);
        title.setTextSize(13.0f);
        title.setTypeface(android.graphics.Typeface.DEFAULT, android.graphics.Typeface.BOLD);
        section.addView(title, new CompatLayoutParams(-1, -2));

        // The check runs before each item is added, so items 0 to 3 are added and the fifth stops
        // the loop.
        int count = 0;
        for (LoginStateEntry item : (ArrayList<LoginStateEntry>) items) {
            if (count++ >= 4) break;
            TextView detail = new TextView(activity);
            // A non-empty label goes on its own line. An empty value falls back to
            // FileStorage.describeKey of the entry's key.
            StringBuilder text = new StringBuilder(TextUtils.isEmpty(item.label) ? "" : item.label.concat("\n"));
            String value = TextUtils.isEmpty(item.value)
                    ? FileStorage.describeKey(item.key)
                    : item.value;
            text.append(value);
            detail.setText(text.toString());
            detail.setTextColor(Color.argb(204, 0, 0, 0));
            detail.setTextSize(12.0f);
            detail.setLineSpacing(0, 1.12f);
            detail.setTextIsSelectable(true);
            detail.setPadding(0, DisplayUtil.dp(7), 0, 0);
            section.addView(detail, new CompatLayoutParams(-1, -2));
        }

        // Uses the total passed in, not the list size: a total of 7 shows a count of 3 more.
        if (total > 4) {
            TextView more = new TextView(activity);
            more.setText(activity.getString(R.string.login_state_more_count, total - 4));
            more.setTextColor(Color.argb(153, 0, 0, 0));
            more.setTextSize(12.0f);
            more.setPadding(0, DisplayUtil.dp(7), 0, 0);
            section.addView(more, new CompatLayoutParams(-1, -2));
        }

        LinearLayout.LayoutParams params = new CompatLayoutParams(-1, -2);
        // Only sections after the first get an 8 dp top margin, so the first sits flush at the
        // top.
        if (parent.getChildCount() > 0) {
            params.topMargin = DisplayUtil.dp(8);
        }
        parent.addView(section, params);
    }

    // The opener's callback runs once the dialog is gone, so it can show the new state.
    @Override
    public void onDismiss(android.content.DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (onDismissCallback != null) {
            onDismissCallback.run();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The width is the screen width times 0.68 when isWideScreen is true and 0.92 otherwise,
        // capped at 640 dp and raised to at least 320 dp. For example, a 1000 px screen that is
        // not wide gives 920 px before the cap and floor.
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            boolean compact = DisplayUtil.isWideScreen(requireActivity());
            int width = Math.min((int) (DisplayUtil.getScreenWidth(requireActivity()) * (compact ? 0.68f : 0.92f)), DisplayUtil.dp(640));
            params.width = Math.max(width, DisplayUtil.dp(320));
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Clears the decor view's padding so the content uses the full width set here.
            ViewUtil.decorView(0, window).setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            window.setLayout(params.width, params.height);
        }
        ((MaterialButton) binding.positive).requestFocus();
    }

}
