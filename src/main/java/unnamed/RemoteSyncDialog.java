/*
 * Shows a dialog that lists the remote sync configurations from RemoteSyncRepository and switches
 * between a list mode and an edit form for one configuration. createDialogBuilder inflates the
 * layout and builds the binding. Every other method that touches the views relies on that binding,
 * which stays set until onDestroyView clears it. onPrepareDialog resolves theme colors before it
 * first draws the list, because renderSyncList paints every card from those colors. The list is
 * rebuilt from scratch each time, as cards made in code. Edit mode keeps its state in editing,
 * editingItem, enabled and advancedExpanded, and onStart sizes the window for compact and regular
 * screens.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.custom.CustomNestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import java.time.Instant;
import java.time.ZoneId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteSyncDialog extends BaseDialogFragment {

    /**
     * Set only when every required view in the layout is found, and set back to null in
     * onDestroyView.
     */
    public DialogPlaybackRemoteSyncBinding binding;
    /**
     * Run from onDismiss only when it is non-null.
     */
    public DismissCallback dismissListener;
    /**
     * The config shown in the edit form; showListMode and onDestroyView set it back to null.
     */
    public RemoteSyncConfig editingItem;
    public boolean editing;
    /**
     * The edit form's own enabled flag, copied from the item in showEditMode and shown by
     * updateEnabledButton; changing it does not touch the item here.
     */
    public boolean enabled;
    /**
     * Reset to collapsed each time showEditMode opens a config.
     */
    public boolean advancedExpanded;
    /**
     * These four colors are filled in by onPrepareDialog, so cards built before that would use 0.
     */
    public int textColor;
    public int secondaryTextColor;
    public int cardBackgroundColor;
    public int cardStrokeColor;

    @Override
    public final DialogBuilder createDialogBuilder() {
        DialogBuilder builder = ThemeUtil.createBuilder(y0());
        // Inflated with no parent and not attached; the root is handed to the builder only after
        // all views are found.
        View view = N().inflate(R.layout.dialog_playback_remote_sync, null, false);
        int id = R.id.add;
        // Each step stores the ID in id before its null check, so a break leaves id on the missing
        // view and the error below can name it. Some views, such as editTitle, footer and most
        // input layouts, are only checked for presence and not kept.
        lookup:
        {
            MaterialButton add = ViewBindings.findChildViewById(view, id);
            if (add == null) break lookup;
            id = R.id.advancedPanel;
            LinearLayoutCompat advancedPanel = ViewBindings.findChildViewById(view, id);
            if (advancedPanel == null) break lookup;
            id = R.id.advancedToggle;
            MaterialButton advancedToggle = ViewBindings.findChildViewById(view, id);
            if (advancedToggle == null) break lookup;
            id = R.id.contentScroll;
            CustomNestedScrollView contentScroll = ViewBindings.findChildViewById(view, id);
            if (contentScroll == null) break lookup;
            id = R.id.delete;
            MaterialButton delete = ViewBindings.findChildViewById(view, id);
            if (delete == null) break lookup;
            id = R.id.editPanel;
            LinearLayoutCompat editPanel = ViewBindings.findChildViewById(view, id);
            if (editPanel == null) break lookup;
            id = R.id.editTitle;
            if (ViewBindings.<MaterialTextView>findChildViewById(view, id) == null) break lookup;
            id = R.id.empty;
            MaterialTextView empty = ViewBindings.findChildViewById(view, id);
            if (empty == null) break lookup;
            id = R.id.enabled;
            MaterialButton enabledButton = ViewBindings.findChildViewById(view, id);
            if (enabledButton == null) break lookup;
            id = R.id.footer;
            if (ViewBindings.<LinearLayoutCompat>findChildViewById(view, id) == null) break lookup;
            id = R.id.interval;
            TextInputEditText interval = ViewBindings.findChildViewById(view, id);
            if (interval == null) break lookup;
            id = R.id.intervalLayout;
            if (ViewBindings.<TextInputLayout>findChildViewById(view, id) == null) break lookup;
            id = R.id.listPanel;
            LinearLayoutCompat listPanel = ViewBindings.findChildViewById(view, id);
            if (listPanel == null) break lookup;
            id = R.id.maxItems;
            TextInputEditText maxItems = ViewBindings.findChildViewById(view, id);
            if (maxItems == null) break lookup;
            id = R.id.maxItemsLayout;
            if (ViewBindings.<TextInputLayout>findChildViewById(view, id) == null) break lookup;
            id = R.id.name;
            TextInputEditText name = ViewBindings.findChildViewById(view, id);
            if (name == null) break lookup;
            id = R.id.nameLayout;
            if (ViewBindings.<TextInputLayout>findChildViewById(view, id) == null) break lookup;
            id = R.id.negative;
            MaterialButton negative = ViewBindings.findChildViewById(view, id);
            if (negative == null) break lookup;
            id = R.id.positive;
            MaterialButton positive = ViewBindings.findChildViewById(view, id);
            if (positive == null) break lookup;
            // The root view itself must be a LinearLayoutCompat; any other type makes this cast
            // throw instead of producing the missing-view message.
            LinearLayoutCompat root = (LinearLayoutCompat) view;
            id = R.id.siteKeys;
            TextInputEditText siteKeys = ViewBindings.findChildViewById(view, id);
            if (siteKeys == null) break lookup;
            id = R.id.siteKeysLayout;
            if (ViewBindings.<TextInputLayout>findChildViewById(view, id) == null) break lookup;
            id = R.id.sourceList;
            LinearLayoutCompat sourceList = ViewBindings.findChildViewById(view, id);
            if (sourceList == null) break lookup;
            id = R.id.summary;
            MaterialTextView summary = ViewBindings.findChildViewById(view, id);
            if (summary == null) break lookup;
            id = R.id.syncOnStartup;
            MaterialCheckBox syncOnStartup = ViewBindings.findChildViewById(view, id);
            if (syncOnStartup == null) break lookup;
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) break lookup;
            id = R.id.token;
            TextInputEditText token = ViewBindings.findChildViewById(view, id);
            if (token == null) break lookup;
            id = R.id.tokenLayout;
            if (ViewBindings.<TextInputLayout>findChildViewById(view, id) == null) break lookup;
            id = R.id.url;
            TextInputEditText url = ViewBindings.findChildViewById(view, id);
            if (url == null) break lookup;
            id = R.id.urlLayout;
            TextInputLayout urlLayout = ViewBindings.findChildViewById(view, id);
            if (urlLayout == null) break lookup;
            // root is passed twice, once as the binding's root and once for the field in the
            // matching position.
            binding = new DialogPlaybackRemoteSyncBinding(root, add, advancedPanel, advancedToggle, contentScroll, delete, editPanel, empty, enabledButton, interval, listPanel, maxItems, name, negative, positive, root, siteKeys, sourceList, summary, syncOnStartup, title, token, url, urlLayout);
            return builder.setView(root);
        }
        // Reached only through a break out of the labeled block; getResourceName turns the last
        // tried ID into its resource name for the message.
        ErrorHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void onDialogReady() {
        // The index selects which dialog action the listener runs.
        binding.add.setOnClickListener(new RemoteSyncActionListener(this, 0));
        // Like add, each button gets its own listener, told apart only by the index.
        binding.negative.setOnClickListener(new RemoteSyncActionListener(this, 1));
        binding.positive.setOnClickListener(new RemoteSyncActionListener(this, 2));
        binding.delete.setOnClickListener(new RemoteSyncActionListener(this, 3));
        binding.enabled.setOnClickListener(new RemoteSyncActionListener(this, 4));
        binding.advancedToggle.setOnClickListener(new RemoteSyncActionListener(this, 5));
        // The URL field gets a text watcher, so edits to it are seen as they are typed.
        binding.url.addTextChangedListener(new HostTextWatcher(this, 2));
    }

    @Override
    public final void onPrepareDialog() {
        textColor = ThemeUtil.getColor(z0(), R.attr.colorOnSurface);
        secondaryTextColor = ThemeUtil.getColor(z0(), R.attr.colorOnSurfaceVariant);
        ColorStateList background = ConfigManager.getColorStateList(z0(), R.color.dialog_card_bg);
        // A missing color list gives 0, which the cards then use as their fill or stroke color.
        cardBackgroundColor = background == null ? 0 : background.getDefaultColor();
        ColorStateList stroke = ConfigManager.getColorStateList(z0(), R.color.dialog_card_stroke);
        cardStrokeColor = stroke == null ? 0 : stroke.getDefaultColor();
        // Only these four fields get the single-line scrolling setup; interval and maxItems keep
        // their layout defaults.
        setupTextField(binding.name);
        setupTextField(binding.url);
        setupTextField(binding.token);
        setupTextField(binding.siteKeys);
        // The dialog always opens in list mode.
        showListMode();
    }

    public final void setupTextField(EditText editText) {
        editText.setSelectAllOnFocus(false);
        // The text stays on one line and scrolls sideways, with scroll bars and overscroll effects
        // turned off.
        editText.setHorizontallyScrolling(true);
        editText.setHorizontalScrollBarEnabled(false);
        editText.setVerticalScrollBarEnabled(false);
        editText.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Touch events on each field go through TouchDispatcher with index 4.
        editText.setOnTouchListener(new TouchDispatcher(this, 4));
    }

    public final void showListMode() {
        // Clearing editingItem here means leaving the form drops the config that was being edited.
        editing = false;
        editingItem = null;
        binding.title.setText(R.string.playback_remote_sync);
        binding.add.setVisibility(View.VISIBLE);
        binding.listPanel.setVisibility(View.VISIBLE);
        binding.editPanel.setVisibility(View.GONE);
        binding.delete.setVisibility(View.GONE);
        binding.negative.setText(R.string.dialog_negative);
        binding.positive.setText(R.string.dialog_positive);
        // The list is rebuilt before focus moves, so it reflects the repository's current state.
        renderSyncList();
        binding.add.requestFocus();
    }

    public final void renderSyncList() {
        // Read fresh from the repository on every call, so saved changes show up without keeping a
        // local copy.
        List<RemoteSyncConfig> items = RemoteSyncRepository.getConfigs();
        // The summary is formatted with the repository's status and the number of configs.
        binding.summary.setText(U(R.string.playback_remote_sync_summary, RemoteSyncRepository.getStatus(), items.size()));
        binding.empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Old cards are removed first; without this, every refresh would append a second set.
        binding.sourceList.removeAllViews();
        for (RemoteSyncConfig item : items) {
            LinearLayoutCompat container = new LinearLayoutCompat(z0());
            container.setOrientation(LinearLayoutCompat.VERTICAL);
            container.setPadding(DisplayUtil.dp(10), DisplayUtil.dp(9), DisplayUtil.dp(10), DisplayUtil.dp(9));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(cardBackgroundColor);
            bg.setStroke(DisplayUtil.dp(1), cardStrokeColor);
            bg.setCornerRadius(DisplayUtil.dp(6));
            container.setBackground(bg);
            container.setFocusable(true);
            container.setClickable(true);
            // Tapping anywhere on the card goes to ItemClickListener with index 2, separate from
            // the edit button's index 0.
            container.setOnClickListener(new ItemClickListener(this, item, 2));
            LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DisplayUtil.dp(8);
            container.setLayoutParams(params);

            LinearLayoutCompat header = new LinearLayoutCompat(z0());
            header.setGravity(Gravity.CENTER_VERTICAL);
            header.setOrientation(LinearLayoutCompat.HORIZONTAL);
            container.addView(header, new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            MaterialTextView title = createTextView(item.displayName(), 15, textColor, true);
            // Width 0 with weight 1 lets the title fill whatever space the status chip leaves.
            header.addView(title, new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            // A config counts as active only when it is both enabled and complete. Enabled but
            // incomplete shows the incomplete label, and a disabled one shows the disable label
            // whether or not it is complete.
            boolean active = item.enabled && item.isComplete();
            String statusText = active ? T(R.string.playback_webhook_active) : T(item.enabled ? R.string.playback_webhook_incomplete : R.string.setting_disable);
            // Only active items get the active color; both other states use the secondary text
            // color.
            int statusColor = active ? App.instance.getColor(R.color.dialog_status_active) : App.instance.getColor(R.color.dialog_text_secondary);
            MaterialTextView status = createTextView(statusText, 12, statusColor, true);
            status.setGravity(Gravity.CENTER);
            status.setSingleLine(true);
            status.setPadding(DisplayUtil.dp(8), DisplayUtil.dp(3), DisplayUtil.dp(8), DisplayUtil.dp(3));
            GradientDrawable statusBg = new GradientDrawable();
            statusBg.setColor(cardBackgroundColor);
            // The chip keeps the card's fill and takes its outline from the status color.
            statusBg.setStroke(DisplayUtil.dp(1), statusColor);
            statusBg.setCornerRadius(DisplayUtil.dp(6));
            status.setBackground(statusBg);
            header.addView(status);

            // addInfoLine drops an empty URL, so a card for a config with no URL has no URL line.
            addInfoLine(container, item.url, secondaryTextColor);
            // Only whether a token is set is shown, never its value.
            String token = T(TextUtils.isEmpty(item.token) ? R.string.playback_webhook_token_empty : R.string.playback_webhook_token_set);
            // An empty host list is shown as all sites; otherwise the hosts are listed
            // comma-separated.
            String sites = item.allowedHosts.isEmpty() ? T(R.string.playback_webhook_all_sites) : U(R.string.playback_webhook_sites, joinSites(item.allowedHosts));
            // A lastSyncTime of 0 or less counts as never synced; otherwise the epoch milliseconds
            // are formatted in the device's time zone.
            String lastAt = item.lastSyncTime > 0 ? U(R.string.playback_remote_sync_last_at, DateFormats.dateTime.format(Instant.ofEpochMilli(item.lastSyncTime).atZone(ZoneId.systemDefault()))) : T(R.string.playback_remote_sync_never);
            // The five counts fill the format in this order: total, added, updated, skipped,
            // failed.
            String result = U(R.string.playback_remote_sync_result, item.lastTotal, item.lastAdded, item.lastUpdated, item.lastSkipped, item.lastFailed);
            // Token, sites and last-sync text are joined with " · " by hand, and ViewUtil.join
            // then combines that text with the result using the same separator.
            addInfoLine(container, ViewUtil.join(new StringBuilder().append(token).append(" · ").append(sites).append(" · ").append(lastAt), " · ", result), secondaryTextColor);
            if (!TextUtils.isEmpty(item.lastError)) {
                // The error line appears only when lastError is non-empty, in the same fixed color
                // that createActionButton uses for destructive text.
                addInfoLine(container, U(R.string.playback_remote_sync_last_error, item.lastError), Color.parseColor("#B3261E"));
            }

            LinearLayoutCompat actions = new LinearLayoutCompat(z0());
            actions.setGravity(Gravity.CENTER_VERTICAL);
            actions.setOrientation(LinearLayoutCompat.HORIZONTAL);
            LinearLayout.LayoutParams actionParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionParams.topMargin = DisplayUtil.dp(7);
            container.addView(actions, actionParams);
            // The label names the opposite of the current state, and the button is drawn filled
            // only while the item is disabled, so enabling stands out.
            MaterialButton enableButton = createActionButton(item.enabled ? R.string.setting_disable : R.string.setting_enable, !item.enabled, false);
            enableButton.setOnClickListener(new ItemClickListener(this, item, 3));
            // The first button gets no margin and the other three get 8 dp, so all four share the
            // row evenly.
            actions.addView(enableButton, buttonLayoutParams(0));
            MaterialButton syncButton = createActionButton(R.string.playback_remote_sync_now, true, false);
            syncButton.setOnClickListener(new ItemClickListener(this, item, 4));
            actions.addView(syncButton, buttonLayoutParams(8));
            MaterialButton editButton = createActionButton(R.string.dialog_edit, false, false);
            editButton.setOnClickListener(new ItemClickListener(this, item, 0));
            actions.addView(editButton, buttonLayoutParams(8));
            MaterialButton deleteButton = createActionButton(R.string.setting_delete, false, true);
            deleteButton.setOnClickListener(new ItemClickListener(this, item, 1));
            actions.addView(deleteButton, buttonLayoutParams(8));
            // The card is added only after its header, info lines and actions are built.
            binding.sourceList.addView(container);
        }
    }

    /**
     * setTextSize with no unit takes scaled pixels (sp), so size follows the user's font scale.
     */
    public final MaterialTextView createTextView(String text, int size, int color, boolean bold) {
        MaterialTextView view = new MaterialTextView(z0());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(size);
        // Text is allowed to wrap, so long names and URLs are not cut off.
        view.setSingleLine(false);
        if (bold) view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        return view;
    }

    public final void addInfoLine(LinearLayoutCompat parent, String text, int color) {
        // Null or empty text adds no view at all, so no blank gap is left in the card.
        if (TextUtils.isEmpty(text)) return;
        MaterialTextView view = createTextView(text, 12, color, false);
        LinearLayout.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp(3);
        parent.addView(view, params);
    }

    public final MaterialButton createActionButton(int textRes, boolean filled, boolean destructive) {
        MaterialButton button = new MaterialButton(z0());
        button.setText(textRes);
        // A minimum width of 0 lets four equal-weight buttons shrink on narrow cards.
        button.setMinWidth(0);
        button.setMinHeight(DisplayUtil.dp(36));
        // Both the button's own minimum height and the view-level minimum are set to 36 dp, to
        // match the height in buttonLayoutParams.
        button.setMinimumHeight(DisplayUtil.dp(36));
        button.setPadding(DisplayUtil.dp(6), 0, DisplayUtil.dp(6), 0);
        ColorStateList buttonBackground = ConfigManager.getColorStateList(z0(), filled ? R.color.dialog_tonal_button_bg : R.color.dialog_outlined_button_bg);
        // destructive only changes the text color; the background still follows filled.
        ColorStateList text = destructive ? ColorStateList.valueOf(Color.parseColor("#B3261E")) : ConfigManager.getColorStateList(z0(), filled ? R.color.dialog_tonal_button_text : R.color.dialog_outlined_button_text);
        button.setBackgroundTintList(buttonBackground);
        button.setTextColor(text);
        // Outlined buttons get a 1 dp stroke; filled ones keep none.
        if (!filled) {
            button.setStrokeColor(ConfigManager.getColorStateList(z0(), R.color.dialog_outlined_button_stroke));
            button.setStrokeWidth(DisplayUtil.dp(1));
        }
        return button;
    }

    public static LinearLayoutCompat.LayoutParams buttonLayoutParams(int startMargin) {
        // Width 0 with weight 1 makes the buttons in a row share its width equally at a fixed 36
        // dp height.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(0, DisplayUtil.dp(36), 1);
        // The margin is set on the left side, whatever the layout direction.
        params.leftMargin = DisplayUtil.dp(startMargin);
        return params;
    }

    public final void showEditMode(RemoteSyncConfig item) {
        editing = true;
        editingItem = item;
        // Edits to the enabled state change this field, not item.enabled.
        enabled = item.enabled;
        advancedExpanded = false;
        binding.title.setText(R.string.playback_remote_sync_edit);
        binding.add.setVisibility(View.GONE);
        binding.listPanel.setVisibility(View.GONE);
        binding.editPanel.setVisibility(View.VISIBLE);
        // The delete button is hidden when the config has no URL, for example a fresh one not yet
        // filled in.
        binding.delete.setVisibility(TextUtils.isEmpty(item.url) ? View.GONE : View.VISIBLE);
        binding.negative.setText(R.string.playback_webhook_back);
        binding.positive.setText(R.string.playback_webhook_save);
        binding.name.setText(item.name);
        binding.url.setText(item.url);
        binding.token.setText(item.token);
        binding.siteKeys.setText(joinSites(item.allowedHosts));
        // Interval and max size are numbers on the config and are shown as their decimal text.
        binding.interval.setText(String.valueOf(item.syncInterval));
        binding.maxItems.setText(String.valueOf(item.maxSize));
        binding.syncOnStartup.setChecked(item.autoSync);
        updateAdvancedToggle();
        updateEnabledButton();
        // Any URL error left from a previous edit is cleared before the form is shown.
        binding.urlLayout.setError(null);
        binding.url.requestFocus();
        // Scrolling back to the top means a long form always opens at its first field.
        binding.contentScroll.scrollTo(0, 0);
    }

    public final void updateAdvancedToggle() {
        // The panel and the toggle's label are both driven by advancedExpanded, so they always
        // change together.
        binding.advancedPanel.setVisibility(advancedExpanded ? View.VISIBLE : View.GONE);
        binding.advancedToggle.setText(advancedExpanded ? R.string.playback_webhook_advanced_hide : R.string.playback_webhook_advanced);
    }

    public final void updateEnabledButton() {
        binding.enabled.setText(enabled ? R.string.setting_enable : R.string.setting_disable);
        // A disabled state is shown by fading the button to 65% opacity, besides changing its
        // label.
        binding.enabled.setAlpha(enabled ? 1f : 0.65f);
    }

    /**
     * allowedHosts (the site keys) and params (the sync state) are copied into new collections, so
     * adding or removing entries on the copy leaves the origin unchanged. The elements themselves
     * are shared.
     */
    public static RemoteSyncConfig copySyncConfig(RemoteSyncConfig origin) {
        // id and createdAt are copied as well, so the copy still stands for the same config.
        RemoteSyncConfig copy = new RemoteSyncConfig();
        copy.id = origin.id;
        copy.name = origin.name;
        copy.enabled = origin.enabled;
        copy.url = origin.url;
        copy.token = origin.token;
        copy.allowedHosts = new ArrayList<>(origin.allowedHosts);
        copy.autoSync = origin.autoSync;
        copy.syncInterval = origin.syncInterval;
        copy.maxSize = origin.maxSize;
        copy.createdAt = origin.createdAt;
        copy.lastSyncTime = origin.lastSyncTime;
        copy.lastTotal = origin.lastTotal;
        copy.lastAdded = origin.lastAdded;
        copy.lastUpdated = origin.lastUpdated;
        copy.lastSkipped = origin.lastSkipped;
        copy.lastFailed = origin.lastFailed;
        copy.lastError = origin.lastError;
        copy.params = new HashMap<>(origin.params);
        return copy;
    }

    public static String getTextOrEmpty(EditText editText) {
        // A null Editable gives "" rather than passing null on to ViewUtil.getText.
        return editText.getText() == null ? "" : ViewUtil.getText(editText);
    }

    public static String joinSites(ArrayList<String> sites) {
        // Hosts are joined with a bare comma and no spaces, so ["a", "b"] becomes "a,b".
        return sites.isEmpty() ? "" : TextUtils.join(",", sites);
    }

    // Short names of the fragment's helpers: y0 the activity, z0 the context, N the layout
    // inflater, T a string and U a string formatted with the arguments.
    public final androidx.fragment.app.FragmentActivity y0() {
        // requireActivity and requireContext throw IllegalStateException when the fragment is not
        // attached.
        return requireActivity();
    }

    public final android.content.Context z0() {
        return requireContext();
    }

    public final android.view.LayoutInflater N() {
        return getLayoutInflater();
    }

    public final String T(int resId) {
        return getString(resId);
    }

    public final String U(int resId, Object... args) {
        return getString(resId, args);
    }

    @Override
    public final void onDestroyView() {
        // After this, any method that reads binding would throw a NullPointerException.
        binding = null;
        editingItem = null;
        super.onDestroyView();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The listener runs before the base class handles the dismiss.
        if (dismissListener != null) dismissListener.run();
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Nothing is sized when there is no dialog or window yet.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = DisplayUtil.getScreenWidth(z0());
        int screenHeight = DisplayUtil.getScreenHeight(z0());
        boolean compact = DisplayUtil.isCompact(z0());
        // The decor view's first child loses its padding, so the sizes below are the real content
        // size.
        ViewUtil.getDecorChild(0, window).setPadding(0, 0, 0, 0);
        // Compact screens get 72% of the width and others 94%; for example, 1920 px gives 1382 px
        // when compact.
        params.width = (int) (screenWidth * (compact ? 0.72f : 0.94f));
        // Only compact screens get a fixed height (96% of the screen); others wrap their content.
        params.height = compact ? (int) (screenHeight * 0.96f) : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setLayout(params.width, params.height);
        ViewGroup.LayoutParams rootParams = binding.root.getLayoutParams();
        // In compact mode the root matches the window height, so the scroll view's weight below
        // has a fixed height to share.
        rootParams.height = compact ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.root.setLayoutParams(rootParams);
        LinearLayout.LayoutParams scrollParams = (LinearLayoutCompat.LayoutParams) binding.contentScroll.getLayoutParams();
        // Height 0 with weight 1 lets the scroll view take the space the title and footer leave;
        // otherwise it wraps its content.
        scrollParams.height = compact ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollParams.weight = compact ? 1 : 0;
        binding.contentScroll.setLayoutParams(scrollParams);
        // On regular screens the content is capped at 56% of the screen height; compact screens
        // pass 0.
        binding.contentScroll.setMaxHeight(compact ? 0 : (int) (screenHeight * 0.56f));
        // Focus is moved to the add button each time the dialog starts.
        binding.add.requestFocus();
    }
}
