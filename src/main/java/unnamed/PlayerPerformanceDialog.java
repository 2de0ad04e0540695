/*
 * Builds a player-performance settings dialog for the current playback engine, whose type is 0 for
 * EXO, 1 for IJK and 2 for MPV, and keeps it in step with stored preferences. M0 resolves theme
 * colours, builds the header, a two-tab profile strip and a scrolling list, then fills the list
 * through rebuildList. rebuildList takes the engine's options from buildOptions, shows the text
 * from summaryFor on each button and wires the runnable from actionFor. The action runnables and
 * the toggle and choice helpers store a new value and then call refreshAll, which rebuilds the
 * list, re-syncs the tabs, posts a change event and runs refreshCallback. The colour fields and
 * listLayout must be set by M0 before any list row is added.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

import is.xyz.mpv.MPVLib;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Pattern;

/**
 * A dialog fragment whose list is always built from static lookups, so it can be rebuilt at any
 * time from whatever the preferences hold at that moment.
 */
public final class PlayerPerformanceDialog extends qn0 {
    /**
     * Assigned in M0 only after setupTabs has run on the new strip. refreshAll re-syncs the tabs
     * only once this is non-null.
     */
    public TabLayout tabLayout;
    /**
     * Holds every section header and option button. rebuildList returns early while it is null,
     * but addSectionHeader and addOptionButton use it without checking, so they may only be
     * reached through rebuildList.
     */
    public LinearLayout listLayout;
    /**
     * Optional hook run last in every refreshAll, after the list, the tabs and the event have been
     * updated.
     */
    public ChangeListener2 refreshCallback;
    /**
     * True only for the span of setupTabs, including its own selectTab call, and false again
     * before any post it makes. Nothing in this class reads it, so it is exposed for code that
     * gets tab callbacks during that span.
     */
    public boolean updatingTabs;

    /**
     * Text colour for titles and option button labels, resolved once in M0.
     */
    public int titleColor;
    /**
     * Muted colour used for section headers, help text and unselected tab text.
     */
    public int descColor;
    /**
     * Used for the tab indicator, selected tab text, help section titles, and the stroke and
     * tinted fill of active option buttons.
     */
    public int accentColor;
    /**
     * Stroke colour of option buttons that are not active.
     */
    public int outlineColor;
    /**
     * Fill of inactive option buttons. It becomes transparent when the colour list lookup returns
     * null.
     */
    public int cardBgColor;

    /**
     * i0 dismisses whatever dialog this field holds and then sets it to null.
     */
    public Dialog dialog;

    /**
     * Colours are resolved first because every view built afterwards reads them. The views are
     * then added in a fixed order: header row, tab strip, then the scroll view with the list. The
     * list is filled only after listLayout exists and the tabs have been set up.
     */
    @Override
    public final Dialog M0(Bundle savedInstanceState) {
        // Runs before the title, tabs and list read any setting, so they all work from the same
        // refreshed state.
        FragmentHost.refreshSettings();
        titleColor = ThemeUtil.resolveColor(z0(), R.attr.colorOnSurface);
        descColor = ThemeUtil.resolveColor(z0(), R.attr.colorOnSurfaceVariant);
        accentColor = ThemeUtil.resolveColor(z0(), R.attr.colorPrimary);
        outlineColor = ThemeUtil.resolveColor(z0(), R.attr.colorOutline);
        ColorStateList cardColor = ConfigManager.getColorStateList(z0(), R.color.dialog_card_bg);
        // The card colour comes from a colour state list, and only its default colour is kept. A
        // missing list gives a transparent card instead of a null dereference.
        cardBgColor = cardColor == null ? Color.TRANSPARENT : cardColor.getDefaultColor();
        Dialog dialog = new Dialog(y0(), ThemeUtil.dialogThemeRes(z0()));
        LayoutInflater.from(z0());
        LinearLayout root = new LinearLayout(z0());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.drawable.shape_shell_proxy_dialog);
        root.setPadding(dp(22), dp(22), dp(22), dp(18));
        LinearLayout header = new LinearLayout(z0());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new MaterialTextView(z0());
        // The current engine name is appended to the title, for example the performance label
        // followed by " · MPV" when the player type is 2.
        title.setText(T(R.string.player_performance) + " · " + currentEngineName());
        title.setTextColor(titleColor);
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 makes the title take all space the two buttons leave, so reset
        // and help are pushed to the right edge.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Uses the shared outlined style from createActionButton, then lowers the text from 14 to
        // 13 so it fits the 36dp header buttons.
        MaterialButton reset = createActionButton(R.string.dialog_reset,
                new DialogClickListener2(this, 0));
        reset.setTextSize(13);
        LinearLayout.LayoutParams resetParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(36));
        resetParams.leftMargin = dp(8);
        header.addView(reset, resetParams);
        MaterialButton help = createActionButton(R.string.player_performance_help,
                new DialogClickListener2(this, 1));
        help.setTextSize(13);
        // The help button shows a short label, so a fuller title is given to accessibility
        // services as its content description.
        help.setContentDescription(T(R.string.player_performance_help_title));
        LinearLayout.LayoutParams helpParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(36));
        helpParams.leftMargin = dp(8);
        header.addView(help, helpParams);
        // The header row is a fixed 40dp tall. The buttons inside are 36dp, which leaves a little
        // slack around them.
        root.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        TabLayout tabs = new TabLayout(z0());
        tabs.setBackgroundColor(Color.TRANSPARENT);
        // With fixed mode and fill gravity, the tabs split the full width evenly instead of
        // scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.setSelectedTabIndicatorColor(accentColor);
        tabs.setTabTextColors(
            descColor,
            accentColor);
        // Ripples are made transparent and the strip itself is not focusable. Only the tabs'
        // selected state gives visual feedback.
        tabs.setTabRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        tabs.setUnboundedRipple(false);
        tabs.setFocusable(false);
        // The listener is registered before setupTabs runs. The initial selectTab inside setupTabs
        // therefore reaches it while updatingTabs is still true.
        tabs.addOnTabSelectedListener(new PageSelectionListener(this, 1));
        setupTabs(tabs);
        // The field is set only now, so during the first setupTabs call tabLayout is still null.
        tabLayout = tabs;
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(46));
        tabParams.topMargin = dp(12);
        root.addView(tabLayout, tabParams);
        ScrollView scrollView = new ScrollView(z0());
        scrollView.setFillViewport(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listLayout = new LinearLayout(z0());
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(dp(460), Math.max(dp(300), DisplayUtil.screenHeight(z0()) * 2 / 3)));
        scrollParams.topMargin = dp(16);
        root.addView(scrollView, scrollParams);
        // listLayout was assigned above, so this call fills the list instead of returning early.
        rebuildList();
        dialog.setContentView(root);
        return dialog;
    }

    /**
     * Resizes the dialog window after the superclass step. Width is 58% of the screen when
     * DisplayUtil reports a phone layout and 92% otherwise, so a 1920px non-phone screen gives
     * 1766px. Height wraps the content. The method returns without changes if there is no dialog
     * or window.
     */
    @Override
    public final void r0() {
        super.r0();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (DisplayUtil.screenWidth(z0()) * (DisplayUtil.isPhoneLayout(z0()) ? 0.58f : 0.92f));
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Removes the padding from the window's root view, so the chosen width is used fully by
        // the content's own rounded background.
        ViewUtil.rootView(0, window).setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        // setLayout is applied after setAttributes so the window takes the computed width and
        // height directly.
        window.setLayout(params.width, params.height);
    }

    /**
     * Dismisses the dialog held in the field, if any, and clears the field before the superclass
     * step runs.
     */
    @Override
    public final void i0() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.dialog = null;
        super.i0();
    }

    /**
     * Builds the outlined action buttons used in the header. Text, fill and stroke all come from
     * colour state lists, so pressed and focused states change colour without extra code.
     */
    public final MaterialButton createActionButton(int textRes, View.OnClickListener listener) {
        MaterialButton button = new MaterialButton(z0());
        button.setAllCaps(false);
        button.setText(textRes);
        button.setSingleLine(true);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(14);
        // setMinWidth limits the text width to at least 64dp. setMinimumWidth(0) removes the
        // view's own minimum, so short labels are not widened further.
        button.setMinWidth(dp(64));
        button.setMinimumWidth(0);
        button.setMinHeight(dp(36));
        button.setMinimumHeight(dp(36));
        button.setPaddingRelative(dp(10), 0, dp(10), 0);
        // Zero top and bottom insets make the visible button fill the whole 36dp height instead of
        // the Material default of a shorter body with margins.
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setFocusable(true);
        // The button can take focus from a D-pad but not from touch, so a tap clicks it at once
        // instead of focusing it first.
        button.setFocusableInTouchMode(false);
        button.setCornerRadius(dp(6));
        button.setTextColor(ConfigManager.getColorStateList(z0(), R.color.dialog_outlined_button_text));
        button.setBackgroundTintList(ConfigManager.getColorStateList(z0(), R.color.dialog_outlined_button_bg));
        button.setStrokeColor(ConfigManager.getColorStateList(z0(), R.color.dialog_outlined_button_stroke));
        button.setStrokeWidth(dp(1));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * Makes the strip show one tab per entry of DUAL_STREAM_INDICES, each tagged with its id, and
     * selects the tab for the stored profile level. Tabs are recreated only when their count or
     * tags no longer match. Titles are always reset, because the automatic tab's title includes a
     * live override count.
     */
    public final void setupTabs(TabLayout layout) {
        updatingTabs = true;
        // The checks and the rebuild both read this copy of the shared id array.
        int[] tabIds = PlaybackUtils2.DUAL_STREAM_INDICES.clone();
        boolean canReuse = layout.getTabCount() == tabIds.length;
        for (int i = 0; canReuse && i < tabIds.length; i++) {
            TabLayout.Tab tab = layout.getTabAt(i);
            // Tags are stored as boxed Integers at creation, so equals compares ids by value. A
            // tab with no tag or a different id stops reuse.
            canReuse = tab != null && Integer.valueOf(tabIds[i]).equals(tab.getTag());
        }
        if (!canReuse) {
            layout.removeAllTabs();
            for (int tabId : tabIds) {
                TabLayout.Tab tab = layout.newTab();
                tab.setText(tabTitle(tabId));
                tab.setTag(tabId);
                // Tabs are added unselected. Selection is decided once below, instead of the first
                // tab added becoming selected.
                layout.addTab(tab, false);
            }
        }
        for (int i = 0; i < tabIds.length; i++) {
            TabLayout.Tab tab = layout.getTabAt(i);
            if (tab != null) tab.setText(tabTitle(tabIds[i]));
        }
        // The stored level for the current player is mapped to a tab id. The search below scans
        // only the first two entries of DUAL_STREAM_INDICES.
        int selectedTab = PlaybackUtils2.mapDecisionCode(FragmentHost.getStoredLevel(PlayerUtils.getPlayerType()));
        int selectedIndex = -1;
        for (int i = 0; i < 2; i++) {
            if (PlaybackUtils2.DUAL_STREAM_INDICES[i] == selectedTab) {
                selectedIndex = i;
                break;
            }
        }
        // If the mapped id matches neither tab, selectedIndex stays -1 and selectTab(null) clears
        // the selection instead of picking a wrong tab.
        layout.selectTab(selectedIndex < 0 ? null : layout.getTabAt(selectedIndex), true);
        updatingTabs = false;
        if (!canReuse) {
            // Only after a rebuild is a TaskRunner posted on the strip, so it runs after the
            // current pass and after updatingTabs has been reset.
            layout.post(new TaskRunner(this, layout));
        }
    }

    /**
     * Id 3 always gets the lightweight label. Any other id gets the automatic label, followed by
     * the number of overridden options when there is at least one. For example, 2 overrides give
     * the automatic label followed by " · 已改2项", and 0 gives the bare label.
     */
    public final String tabTitle(int tabId) {
        if (tabId == 3) {
            return T(R.string.player_performance_lightweight);
        }
        int overrides = FragmentHost.overriddenOptions(PlayerUtils.getPlayerType()).size();
        return overrides == 0
                ? T(R.string.player_performance_auto)
                : T(R.string.player_performance_auto) + " · 已改" + overrides + "项";
    }

    /**
     * The order matters. The list is rebuilt first, then the tabs, so the automatic tab's override
     * count is updated. Only then are the event posted and the callback run, so listeners see the
     * state after the change. Every action and choice helper ends here.
     */
    public final void refreshAll() {
        rebuildList();
        TabLayout tabs = this.tabLayout;
        if (tabs != null) setupTabs(tabs);
        EventDispatcher.getDefault().post(new PlayerPerformanceEvent(EventType.PLAYER_PERFORMANCE));
        ChangeListener2 callback = this.refreshCallback;
        if (callback != null) callback.run();
    }

    /**
     * Clears and refills the list. The common section header is always added first, even if no
     * option is common. A new header is then added whenever the group string changes between
     * consecutive grouped options.
     */
    public final void rebuildList() {
        if (listLayout == null) return;
        listLayout.removeAllViews();
        OptionGroups options = buildOptions();
        addSectionHeader(T(R.string.player_performance_common_section));
        for (PerfOption option : (List<PerfOption>) options.commonOptions) {
            String key = option.key;
            addOptionButton(key, option.title, summaryFor(key), actionFor(option.key));
        }
        // Starting from an empty string makes the first grouped option always add its header,
        // unless its group is itself empty. Options of one group must be adjacent in the grouped
        // list, or that group's header appears twice.
        String currentGroup = "";
        for (PerfOption option : (List<PerfOption>) options.groupedOptions) {
            String group = option.group;
            String key = option.key;
            if (!currentGroup.equals(group)) {
                currentGroup = option.group;
                addSectionHeader(currentGroup);
            }
            addOptionButton(key, option.title, summaryFor(key), actionFor(key));
        }
    }

    /**
     * Section headers use a fixed 28dp row. The 8dp top margin is skipped when the header is the
     * first child, so the list starts flush with the scroll view's top.
     */
    public final void addSectionHeader(String title) {
        MaterialTextView view = new MaterialTextView(z0());
        view.setText(title);
        view.setTextColor(descColor);
        view.setTextSize(13);
        view.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(28));
        params.topMargin = listLayout.getChildCount() == 0 ? 0 : dp(8);
        listLayout.addView(view, params);
    }

    /**
     * Adds a bold title line followed by a muted paragraph to the given layout. The paragraph gets
     * 3dp extra line spacing and a 10dp bottom margin to separate it from the next item.
     */
    public final void addHelpItem(LinearLayout layout, String title, String text) {
        MaterialTextView titleView = new MaterialTextView(z0());
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(14);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        layout.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView textView = new MaterialTextView(z0());
        textView.setText(text);
        textView.setTextColor(descColor);
        textView.setTextSize(13);
        textView.setLineSpacing(dp(3), 1.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(2);
        params.bottomMargin = dp(10);
        layout.addView(textView, params);
    }

    /**
     * Adds an accent-coloured bold section title with 18dp above and 6dp below, larger than the
     * 13–14 sp item text so it stands out among help items.
     */
    public final void addHelpSection(LinearLayout layout, String title) {
        MaterialTextView view = new MaterialTextView(z0());
        view.setText(title);
        view.setTextColor(accentColor);
        view.setTextSize(15);
        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(18);
        params.bottomMargin = dp(6);
        layout.addView(view, params);
    }

    /**
     * One row per option. The title and the current summary share one label, separated by four
     * spaces. Active options get an accent stroke and an accent fill at alpha 20 of 255, about 8%
     * opacity. Inactive ones use the outline colour and the card colour.
     */
    public final void addOptionButton(String key, String title, String summary, Runnable action) {
        boolean active = FragmentHost.isOptionActive(PlayerUtils.getPlayerType(), key);
        MaterialButton button = new MaterialButton(z0());
        button.setAllCaps(false);
        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        button.setSingleLine(false);
        button.setMinHeight(dp(46));
        button.setInsetTop(0);
        button.setInsetBottom(0);
        button.setText(title + "    " + summary);
        button.setTextSize(14);
        button.setTextColor(ColorStateList.valueOf(titleColor));
        button.setBackgroundTintList(ColorStateList.valueOf(active
                ? Color.argb(20, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor))
                : cardBgColor));
        button.setCornerRadius(dp(6));
        button.setStrokeColor(ColorStateList.valueOf(active ? accentColor : outlineColor));
        button.setStrokeWidth(dp(1));
        button.setFocusable(true);
        button.setFocusableInTouchMode(false);
        // A null action from actionFor disables the button. The click listener is also attached
        // only when an action exists.
        button.setEnabled(action != null);
        // The focus listener gets the button, its action and its active flag, so focus styling can
        // depend on whether the row is active and usable.
        button.setOnFocusChangeListener(new FocusStyleListener(this, button, action, active));
        if (action != null) button.setOnClickListener(new RunnableWrapper(action, 2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        params.bottomMargin = dp(7);
        listLayout.addView(button, params);
    }

    /**
     * Moves the buffer-size level of the current player one step through 0–3 and wraps around. A
     * stored 3 becomes 0, and any out-of-range stored value is clamped first, so 7 counts as 3 and
     * also becomes 0. Legacy settings are migrated before the read so the prefixed key holds the
     * current value.
     */
    public final void cycleBufferBytes() {
        int playerType = PlayerUtils.getPlayerType();
        PlaybackSupport.migrateLegacySettings();
        int next = (PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(playerType, "buffer_bytes"), 0), 0, 3) + 1) % 4;
        PlaybackSupport.setBufferBytes(PlayerUtils.getPlayerType(), next);
        // The override is recorded under ijk_buffer for the IJK player and under buffer_bytes for
        // the others, matching the key each engine's list uses for this setting.
        FragmentHost.setOverride(PlayerUtils.getPlayerType() == 1 ? "ijk_buffer" : "buffer_bytes", true);
        refreshAll();
    }

    /**
     * Maps each option key to the runnable its button runs. The integer argument selects one of
     * several actions inside the shared task classes. A key with no case, or a case that returns
     * null, produces a disabled button.
     */
    public final Runnable actionFor(String key) {
        switch (key) {
            case "load_selected_tracks":
                return new SettingsApplier(this, 19);
            case "exo_frame_rate":
                return new SettingsApplier(this, 9);
            case "audio_passthrough":
                // These keys are passed to SummaryActionFactory together with the key string,
                // unlike the other cases, which pass only this and an index.
                return new SummaryActionFactory(this, key, 0);
            case "track_limit":
                return new PerformanceSettingsTask(this, 6);
            case "adaptive_downgrade":
                return new PerformanceSettingsTask(this, 13);
            case "bandwidth_meter":
                return new PerformanceSettingsTask(this, 24);
            case "tunnel":
                return new SettingsApplier(this, 5);
            case "render":
                return new SettingsApplier(this, 16);
            case "prefer_aac":
                return new SummaryActionFactory(this, key, 1);
            case "audio_soft_prefer":
                return new SummaryActionFactory(this, key, 2);
            case "video_soft_prefer":
                return new SummaryActionFactory(this, key, 3);
            case "codec_async":
                return new PerformanceSettingsTask(this, 2);
            case "dynamic_scheduling":
                return new PerformanceSettingsTask(this, 3);
            case "duration_progress":
                // When ExoConfig reports codec mode 2, which summaryFor shows as the synchronous
                // queue, this option has no action. The row is then disabled and shown as
                // unavailable.
                return ExoConfig.codecMode() == 2 ? null : new PerformanceSettingsTask(this, 4);
            case "late_drop":
                return new PerformanceSettingsTask(this, 5);
            case "surface_fixed_size":
                return new PerformanceSettingsTask(this, 7);
            case "decoder_fallback":
                return new PerformanceSettingsTask(this, 8);
            case "dv7_hdr10_fallback":
                return new PerformanceSettingsTask(this, 9);
            case "soft_video_tune":
                return new PerformanceSettingsTask(this, 10);
            case "mpv_multichannel_audio":
                return new PerformanceSettingsTask(this, 11);
            case "mpv_frame_rate":
                return new PerformanceSettingsTask(this, 17);
            case "mpv_frame_drop":
                return new PerformanceSettingsTask(this, 22);
            case "mpv_output":
                return new PerformanceSettingsTask(this, 12);
            case "mpv_render":
                // MPV render is editable only if Vulkan can be used, or if the stored render value
                // is already non-zero. Otherwise the row is disabled.
                return MPVLib.isVulkanRendererAvailable(App.instance) || PlayerUtils.getMpvRender() != 0
                        ? new PerformanceSettingsTask(this, 14) : null;
            case "mpv_vulkan_backend":
                return new PerformanceSettingsTask(this, 15);
            case "mpv_hwdec":
                return new PerformanceSettingsTask(this, 16);
            // Keys that buildOptions does not add itself, such as back_buffer, buffer_time and
            // preload, are mapped here as well.
            case "back_buffer":
                return new SettingsApplier(this, 17);
            case "buffer_time":
                return new SettingsApplier(this, 14);
            case "buffer_bytes":
                return new SettingsApplier(this, 15);
            case "preload_size":
                return new SettingsApplier(this, 22);
            case "preload_time":
                return new SettingsApplier(this, 23);
            case "play_cache":
                return new SettingsApplier(this, 18);
            case "preload_ahead":
                return new PerformanceSettingsTask(this, 0);
            case "preload_pause":
                return new PerformanceSettingsTask(this, 1);
            case "preload":
                return new SettingsApplier(this, 20);
            case "ijk_frame_drop":
                return new SettingsApplier(this, 2);
            case "ijk_accurate_seek":
                return new SettingsApplier(this, 3);
            case "ijk_rtsp_transport":
                return new SettingsApplier(this, 7);
            case "ijk_reconnect":
                return new SettingsApplier(this, 8);
            case "ijk_soft_tune":
                return new SettingsApplier(this, 6);
            case "ijk_probe":
                return new SettingsApplier(this, 4);
            case "ijk_water":
                return new SettingsApplier(this, 0);
            case "ijk_buffer":
                return new PerformanceSettingsTask(this, 28);
            case "ijk_picture_queue":
                return new SettingsApplier(this, 1);
            case "preload_threads":
                return new SettingsApplier(this, 21);
            case "ijk_scene":
                return new PerformanceSettingsTask(this, 27);
            case "mpv_sync":
                return new PerformanceSettingsTask(this, 21);
            case "mpv_interpolation":
                return new PerformanceSettingsTask(this, 23);
            case "mpv_option_priority":
                return new PerformanceSettingsTask(this, 20);
            case "ijk_packet_buffering":
                return new PerformanceSettingsTask(this, 29);
            case "mpv_rebuffer":
                return new PerformanceSettingsTask(this, 19);
            case "mpv_hls_bitrate":
                return new PerformanceSettingsTask(this, 18);
            case "exo_rebuffer":
                return new SettingsApplier(this, 11);
            case "exo_prioritize_time":
                return new SettingsApplier(this, 12);
            case "exo_network_protection":
                return new SettingsApplier(this, 13);
            case "mpv_soft_tune":
                return new PerformanceSettingsTask(this, 25);
            case "mpv_verbose_log":
                return new PerformanceSettingsTask(this, 26);
            case "exo_start_buffer":
                return new SettingsApplier(this, 10);
            // Any key not listed above gets no action.
            default:
                return null;
        }
    }

    /**
     * Builds the option list for the current player from scratch on each call. Every entry is
     * first appended to one list in display order and then split into three parts. The profile
     * entry is kept apart, keys in the engine's applicable set become common options, and all
     * others stay grouped under their group string.
     */
    public static OptionGroups buildOptions() {
        int playerType = PlayerUtils.getPlayerType();
        Set<String> commonKeys = Keys.exoKeys;
        boolean vulkanRender = PlayerUtils.getMpvRender() == 1;
        // Type 1 uses the IJK key set and type 2 the MPV key set. Every other type, including
        // values outside 0–2, falls back to the EXO set.
        Set<String> applicable = playerType != 1 ? (playerType != 2 ? Keys.exoKeys : Keys.mpvKeys) : Keys.ijkKeys;
        ArrayList<PerfOption> common = new ArrayList<>();
        ArrayList<PerfOption> grouped = new ArrayList<>();
        ArrayList<PerfOption> all = new ArrayList<>();
        String profileSummary;
        // Each engine gets its own summary text for the profile entry. Type 1 is IJK, type 2 is
        // MPV, and any other value gets the EXO text.
        switch (playerType) {
            case 1:
                profileSummary = "首选“自动”：按协议、内存和运行反馈在4/8/15MB有限队列中有界调整。"
                        + "“轻量”固定8MB、稳定水位、3帧画面队列、标准丢帧和温和软解降负载，并关闭预载；"
                        + "它比旧4MB激进轻量档更能抵抗网络抖动，同时比旧兼容档的15MB和5帧更省内存。"
                        + "自动档内手动修改的项目会单独固定，其他项目继续自动；重新选择“自动”可清除全部覆盖。";
                break;
            case 2:
                profileSummary = "首选“自动”：电视4K硬解且不需要MPV字幕/LUT/shader/滤镜时自动使用低开销电视直出，并按可信吞吐和运行状态控制缓存、预载与HLS码率。"
                        + "“轻量”面向低端或问题设备，保留自动输出和硬解回退，关闭帧率切换、预载和回退缓存，限制HLS至8Mbps"
                        + "并使用64MB前向缓存；优先保证连续播放，最高画质和回看速度可能下降。"
                        + "自动档内手动修改的项目会单独固定，其他项目继续自动；重新选择“自动”可清除全部覆盖。";
                break;
            default:
                profileSummary = "首选“自动”（也是默认）：根据协议、分片、可信吞吐、缓冲趋势和内存状态动态控制加载、预载、起播与重缓冲门槛。"
                        + "“轻量”面向低端或问题设备，使用SurfaceView、64MB容量上限、15～30秒缓冲、1.5秒起播和3秒恢复，关闭预载、回退缓存及帧率切换，"
                        + "同时保留解码器兜底、轨道限制和带宽估算。自动档内手动修改的项目会单独固定，其他项目继续自动；重新选择“自动”可清除全部覆盖。";
                break;
        }
        // The profile entry is always added first, so profileOption below is never null when the
        // method returns.
        all.add(new PerfOption("profile", "基础性能", "性能配置", profileSummary));
        // Type 0 gets the EXO list and type 2 the MPV list. Any other type, including 1, reaches
        // the final else branch and gets the IJK list.
        if (playerType == 0) {
            all.add(new PerfOption("render", "基础性能", "渲染方式",
                    "作用：决定视频输出控件。选择 SurfaceView（默认）通常最省 GPU、最适合电视和4K；只有需要动画、旋转或自由变换时才选 TextureView。代价：TextureView 会增加一次 GPU 合成，低性能电视更容易掉帧。"));
            all.add(new PerfOption("track_limit", "基础性能", "视频轨道限制",
                    "作用：阻止 EXO 选择超过屏幕/硬解能力的轨道。想要“少卡顿”请选择开启（默认）；关闭只适合确认设备能稳定解码最高画质的情况。代价：开启可能主动放弃过高分辨率，换取播放成功率。"));
            all.add(new PerfOption("adaptive_downgrade", "基础性能", "自适应降级",
                    "作用：重缓冲、连续掉帧或带宽不足时自动降到更容易播放的轨道。弱网、4K大文件建议开启（默认）；追求始终最高画质可关闭。代价：降级后本次播放不会自动升回，画质可能降低。"));
            all.add(new PerfOption("bandwidth_meter", "基础性能", "带宽估算",
                    "作用：用实际下载速度帮助 EXO 选轨和判断是否降级。网络忽快忽慢时建议开启（默认），可减少反复切换和卡顿；固定高速内网可关闭。代价：估算偏保守时可能提前选择低画质，它不会额外测速。"));
            all.add(new PerfOption("tunnel", "基础性能", "隧道模式",
                    "作用：尝试让音视频走硬件直通，降低 CPU 并改善同步。电视硬解且只追求播放流畅时可尝试开启；出现黑屏、无声、字幕/LUT失效立即关闭。代价：依赖设备和 SurfaceView，兼容性不如普通路径。"));
            all.add(new PerfOption("exo_frame_rate", "基础性能", "帧率匹配",
                    "作用：请求显示刷新率贴合视频帧率。默认“仅无缝”只接受系统无黑屏的切换；电影模式允许长片切换到精确刷新率；“分辨率+刷新率”还会匹配1080p/4K输出。遇到黑屏或刷新率异常选关闭。代价：强制模式可能黑屏1～2秒，系统也可能拒绝请求。"));
            // Buffer options from FragmentHost are added in between, so they appear after the
            // basic options and before the EXO-specific buffer entries.
            FragmentHost.addBufferOptions(all, true, false);
            all.add(new PerfOption("exo_start_buffer", "内存缓冲与磁盘缓存", "起播阈值",
                    "作用：开始播放前至少准备多少秒。自动档会按协议、分片边界、可信吞吐和缓冲趋势为每次起播锁定门槛；手动固定值可按弱网/4K用2～3秒，追求秒开用0.5～1秒。代价：阈值越高首帧越慢。"));
            all.add(new PerfOption("exo_rebuffer", "内存缓冲与磁盘缓存", "重缓冲恢复",
                    "作用：卡住后积累多少缓冲才恢复。自动档会按协议、分片边界、可信吞吐、time-to-empty和重缓冲历史为每次恢复锁定1～15秒门槛；历史只在相同网络、路径、协议和资源类型中复用，并会自动过期。轻量档固定3秒，在低内存设备上兼顾恢复稳定与容量上限。代价：数值越高越不易再次卡，但单次等待更久。"));
            all.add(new PerfOption("exo_prioritize_time", "内存缓冲与磁盘缓存", "时间优先",
                    "作用：优先满足“缓冲秒数”，不因目标字节容量已达到就停止加载。网络波动或长视频建议开启；内存紧张设备保持关闭。代价：可能超过目标容量并暂时占用更多内存，不能突破系统可用内存。"));
            all.add(new PerfOption("exo_network_protection", "内存缓冲与磁盘缓存", "动态网络保护",
                    "作用：EXO自动档默认开启，不区分单码率、多码率或资源证据是否完整。多码率HLS/DASH仍由Media3 ABR选择轨道，动态网络保护同时根据实际缓冲趋势、安全线、缓冲耗尽前剩余时间和可信吞吐兜底。优先使用0.97～1.00x轻量保护；只有持续缺口确实需要且可在缓冲耗尽前稳定时，才按计算目标进入0.85～0.97x，不会异常后直接跳到0.85x。恢复后自动回到1.00x；暂停、Seek、切资源或手动改速会立即退出。代价：介入期间片长会暂时延长，低于0.85x仍不可持续时仍可能重缓冲。"));
            all.add(new PerfOption("load_selected_tracks", "内存缓冲与磁盘缓存", "只加载选中轨道",
                    "作用：只请求当前音视频轨道，减少带宽和内存。网速/内存紧张建议开启；经常切换清晰度、音轨时可关闭以减少重新请求。代价：切换轨道可能需要重新缓冲。"));
            // Engine options from FragmentHost are added between the buffer group and the decoding
            // group, matching the order of the group headers.
            FragmentHost.addEngineOptions(all, false);
            all.add(new PerfOption("codec_async", "解码与渲染", "MediaCodec 队列",
                    "作用：决定解码输出由异步还是同步队列驱动。保持自动（默认）通常吞吐最高；只有旧设备异步回调异常时才改同步。代价：同步可能更稳，但会增加等待和 CPU 调度压力。"));
            all.add(new PerfOption("dynamic_scheduling", "解码与渲染", "Media3 动态调度",
                    "作用：按渲染器可工作时间调度播放循环。保持开启（默认）通常更省 CPU、掉帧更少；遇到特定机型时序异常再关闭。代价：关闭后可能增加无效唤醒。"));
            all.add(new PerfOption("duration_progress", "解码与渲染", "解码耗时推进",
                    "作用：把异步解码耗时反馈给播放器，减少无效等待。异步队列下建议开启（默认）；同步队列不生效。代价很小，关闭只用于排查时序问题。"));
            all.add(new PerfOption("late_drop", "解码与渲染", "输入丢帧阈值",
                    "作用：输入帧明显迟到时提前丢弃，优先保证“跟上进度”。CPU不足、4K掉帧时建议开启；希望保留每一帧可关闭。代价：画面可能跳帧，但通常比持续延迟更容易接受。"));
            all.add(new PerfOption("surface_fixed_size", "解码与渲染", "Surface 固定尺寸",
                    "作用：按视频尺寸创建 Surface，减少超高分辨率合成压力。电视4K建议开启（默认）；切清晰度/旋转出现画面尺寸异常时关闭。代价：少数设备切换分辨率需要重建 Surface。"));
            all.add(new PerfOption("decoder_fallback", "解码与渲染", "解码器兜底",
                    "作用：首选硬解初始化失败时尝试其他解码器。兼容性优先建议开启（默认）；只想快速暴露硬件问题可关闭。代价：可能多等待一次初始化，且备用解码器性能可能较低。"));
            all.add(new PerfOption("dv7_hdr10_fallback", "解码与渲染", "DV7处理",
                    "默认“升级P8.1”：设备不支持当前DV7硬解、但支持P8.1硬解时，使用libdovi mode 2实时改写RPU并丢弃增强层；原生DV7可硬解时保持原样。P8.1模式会锁定整次播放，不会自动降级HDR10；转换数据无效时会停止播放。选择“降级HDR10”会整次使用基底层，兼容性更高但失去Dolby Vision动态元数据。"));
            all.add(new PerfOption("soft_video_tune", "解码与渲染", "软解降负载",
                    "作用：仅在 EXO 使用 FFmpeg 软解时降低滤波和解码负载。低性能设备/软解视频可开启；硬解4K基本不受影响。代价：积极降负载会牺牲细节，不能替代硬解。"));
            all.add(new PerfOption("audio_passthrough", "音频", "音频直通",
                    "作用：把 Dolby/DTS 等压缩音频交给电视或功放解码，保留多声道。设备明确支持且要环绕声才开启；出现无声立即关闭。代价：输出链不支持时不会自动变成可播放音频。"));
            all.add(new PerfOption("prefer_aac", "音频", "AAC 优先",
                    "作用：有多条音轨时优先选兼容性更高的 AAC。电视无声、切换音轨失败时建议开启；追求原始多声道/高码率时关闭。代价：可能放弃质量更高的音轨。"));
            all.add(new PerfOption("audio_soft_prefer", "音频", "音频软解优先",
                    "作用：优先用 FFmpeg 解码冷门音频格式。硬解无声或格式不支持时开启；普通设备保持关闭。代价：增加 CPU、功耗，通常不影响视频画面流畅度。"));
            all.add(new PerfOption("video_soft_prefer", "音频", "视频软解优先",
                    "作用：绕过异常硬件解码器，改用 FFmpeg。仅在硬解花屏/崩溃且分辨率较低时尝试；4K电视不要开启。代价：CPU、发热和掉帧风险显著增加。"));
        } else if (playerType == 2) {
            all.add(new PerfOption("mpv_output", "基础性能", "输出模式",
                    "怎么选：保持“自动”（默认）最省心；电视播放4K且不需要MPV字幕/LUT/shader/滤镜时会在确认设备支持当前视频后自动用“电视直出”，这是当前最低GPU开销、最优先保证流畅的路径。需要MPV完整图像处理选“GPU渲染”；自动判断不正确时可手动选“电视直出”。代价：电视直出不经过OpenGL/Vulkan，MPV原生字幕和GPU滤镜不可用。"));
            all.add(new PerfOption("mpv_render", "基础性能", "渲染后端",
                    "怎么选：GPU渲染模式先选 OpenGL，兼容性最好；确认设备 Vulkan 驱动稳定且需要 gpu-next/libplacebo 时再选 Vulkan。电视直出时本参数不参与视频输出，切换也不会变快。代价：Vulkan可能更高效，也可能因驱动问题卡顿、黑屏并自动回退OpenGL。"));
            all.add(new PerfOption("mpv_vulkan_backend", "基础性能", "Vulkan 视频路径",
                    "怎么选：仅在渲染后端为 Vulkan 且使用 MediaCodec 硬解时生效，默认 direct。direct 直接采样 AHardwareBuffer，转换步骤少；如果设备出现 GPU 负载逐渐升高、卡顿或驱动兼容问题，可改用 legacy。legacy 使用旧版三输出 compute conversion；stable 使用四输出有界 fence 池，适合 direct 不兼容且 legacy 存在同步问题时尝试。选择“播放性能优先”时本选项覆盖 mpv.conf；选择“mpv.conf优先”时，android-vulkan-aimagereader-backend 等同名配置覆盖本选项。切换后需要重新进入播放。"));
            all.add(new PerfOption("mpv_hwdec", "基础性能", "硬解路径",
                    "怎么选：保持“自动回退”（默认）；它先试 mediacodec 零拷贝，失败再试兼容复制。电视4K追求最高流畅可选“零拷贝优先”；只有零拷贝黑屏、崩溃或解码异常时选“兼容复制”。代价：兼容复制会复制每帧，4K 10bit内存带宽开销大，可能明显卡顿。"));
            all.add(new PerfOption("mpv_frame_rate", "基础性能", "帧率匹配",
                    "怎么选：电影、剧集在电视上保持“仅无缝”（默认），可减少24/25fps抖动；切换后黑屏、闪屏或电视刷新率异常时关闭。代价：仅无缝不会强制切换不兼容模式，旧Android自动忽略。"));
            all.add(new PerfOption("mpv_option_priority", "基础性能", "参数优先级",
                    "怎么选：普通用户选“播放性能优先”（默认），界面中的缓存、硬解、同步、丢帧和HLS设置才能可靠生效；只有明确维护了mpv.conf并希望同名配置覆盖界面时选“mpv.conf优先”。选错会出现“界面改了但实际被配置文件覆盖”。"));
            // The MPV list calls the same FragmentHost helpers with different flags, again between
            // the basic options and the buffer-specific entries.
            FragmentHost.addBufferOptions(all, false, true);
            all.add(new PerfOption("mpv_rebuffer", "内存缓冲与磁盘缓存",
                    "重缓冲恢复", "作用：缓存耗尽后至少重新准备多少秒再继续。自动档默认2秒，轻量档使用3秒；网络反复卡顿可升到5秒，稳定高速网络可用1秒。代价：越高越不易刚恢复又卡住，但每次恢复等待越久。"));
            all.add(new PerfOption("mpv_hls_bitrate", "内存缓冲与磁盘缓存",
                    "HLS码率控制", "怎么选：自动档会用同网络、同真实路径且5分钟内的可信长期吞吐选择起播上限；没有可信历史时先限制到15Mbps。持续吞吐不足、低缓冲并伴随underrun或重缓冲时，最多逐档重载降3次，不会自动升档。手动档仍可固定最高、15Mbps、8Mbps或最低。代价：降档重载会短暂中断，VOD尽量保留位置，直播回默认live edge；清单码率标错时判断仍会失准。"));
            FragmentHost.addEngineOptions(all, true);
            all.add(new PerfOption("mpv_sync", "解码与渲染", "同步模式",
                    "怎么选：保持“音频同步”（默认），兼容性最好。只有屏幕刷新率与视频不匹配、能感到规律性微抖且未开启音频直通时，才试“显示重采样”。代价：显示重采样会轻微调整音频速度并增加处理，直通音频不适用。"));
            all.add(new PerfOption("mpv_frame_drop", "解码与渲染", "丢帧策略",
                    "怎么选：保持“输出丢帧”（默认），跟不上时优先丢渲染帧以维持音画进度；卡顿仍严重可试“解码丢帧”；不要为追求完整画面关闭丢帧，除非设备性能充足。代价：策略越积极，跳帧越明显。"));
            all.add(new PerfOption("mpv_interpolation", "解码与渲染", "平滑运动",
                    "怎么选：默认关闭。只有GPU余量充足、使用GPU渲染＋显示重采样且想改善低帧率运动时才开启；电视4K、HDR、LUT或已经卡顿时必须关闭。代价：会明显增加GPU负载，电视直出时不生效。"));
            all.add(new PerfOption("mpv_soft_tune", "解码与渲染", "软解降负载",
                    "作用：仅软件解码时减少滤波和解码工作。默认“温和”；软解仍掉帧可选“积极”；硬解视频无需靠它提速。代价：模式越积极，细节和画面连续性损失越大。"));
            all.add(new PerfOption("mpv_verbose_log", "解码与渲染", "详细日志",
                    "怎么选：正常播放保持“正常”（默认）；只在排查崩溃、解码或缓冲问题时临时打开详细日志。代价：增加JNI、字符串处理和日志I/O，可能干扰低性能设备的流畅度。"));
            // The key dv7_hdr10_fallback appears in both the EXO and MPV lists with different
            // texts. Its summary is chosen by player type in summaryFor.
            all.add(new PerfOption("dv7_hdr10_fallback", "解码与渲染", "DV7处理",
                    "作用：设备能原生播放 Dolby Vision Profile 7 时始终保留原始 DV7；否则默认尝试“升级P8.1”保留动态元数据，也可选择直接“降级HDR10”。设备不支持P8.1或转换/解码失败时会自动回退HDR10。P8.1逐帧重写RPU，会比HDR10过滤增加少量CPU处理。"));
            all.add(new PerfOption("audio_passthrough", "音频", "音频直通",
                    "怎么选：电视/功放明确支持Dolby、DTS且需要多声道时开启；出现无声、杂音或同步异常立即关闭。代价：压缩音频交给外部设备后，MPV无法完成所有混音和重采样处理。"));
            all.add(new PerfOption("mpv_multichannel_audio", "音频", "非直通多声道",
                    "怎么选：默认“立体声兼容”，电视直出遇到不能直通的多声道音轨时优先切换同语言2.0音轨，性能和设备兼容性最好；选择“多声道 PCM”会保留当前5.1/7.1音轨并由MPV解码输出，可能增加CPU负担，最终声道数仍取决于电视或功放的PCM能力。"));
            all.add(new PerfOption("prefer_aac", "音频", "AAC 优先",
                    "怎么选：高级音轨无声或设备兼容性差时开启；功放支持原始多声道、希望保留最佳音轨时关闭。代价：可能从Dolby/DTS切到质量或声道较低的AAC。"));
        } else {
            all.add(new PerfOption("ijk_scene", "基础性能", "场景模式",
                    "怎么选：不确定就选“自动”（默认）；普通影视选“点播”；直播经常缓冲选“直播稳定”；只有网络很好且必须追求低延迟时选“直播低延迟”。代价：稳定模式延迟更高，低延迟模式更容易卡顿。"));
            // IJK lists ijk_buffer here, while cycleBufferBytes and showMore record overrides for
            // this key when the IJK player is active.
            all.add(new PerfOption("ijk_buffer", "内存缓冲与磁盘缓存",
                    "读包内存上限", "作用：限制IJK native前向读包队列占用的内存，不是磁盘缓存。自动档按码率、场景和内存压力使用4～15MB；自定义可选64/128/256MB，播放或暂停时都会继续读到该上限，容量越大越抗网络抖动，但会增加native内存占用。"));
            all.add(new PerfOption("ijk_packet_buffering", "内存缓冲与磁盘缓存",
                    "数据包队列", "作用：决定数据不足时是否等待内存中的数据包队列恢复。点播和稳定直播保持开启；只为降低直播延迟才关闭。代价：开启会增加延迟，关闭在网络抖动时更容易卡顿或花屏。"));
            all.add(new PerfOption("ijk_water", "内存缓冲与磁盘缓存",
                    "起播与恢复水位", "作用：控制IJK内存队列达到多少数据后开始或恢复播放，不代表磁盘缓存长度。自动档会按点播、直播、低延迟和分片时长在0.1～5秒内调整；手动档网络抖动可选稳定，低延迟直播才选低。"));
            all.add(new PerfOption("ijk_picture_queue", "内存缓冲与磁盘缓存",
                    "画面队列", "自动档固定3帧，避免高分辨率盲目扩大 native/图形内存；手动档可选3/5/8帧，渲染偶发抖动可尝试5帧。代价：队列越大，内存和直播延迟越高。"));
            all.add(new PerfOption("play_cache", "内存缓冲与磁盘缓存",
                    "HLS 磁盘缓存上限", "作用：限制IJK经HLS代理写入磁盘的数据量。频繁回看或拖动可增大；它与读包内存上限完全独立，不会直接扩大IJK的内存缓冲。"));
            FragmentHost.addEngineOptions(all, true);
            all.add(new PerfOption("ijk_frame_drop", "解码与渲染", "丢帧策略",
                    "怎么选：普通播放选“标准”（默认）；低性能设备持续落后时选“积极”；设备性能充足且必须保留每帧才关闭。代价：越积极越能追上进度，但画面跳帧越明显。"));
            all.add(new PerfOption("ijk_soft_tune", "解码与渲染", "软解降负载",
                    "自动档仅在确认实际软解、持续FPS压力和热状态后从关闭分级到温和/积极；手动档可固定选择。代价：越积极越省CPU，但细节和连续性损失越大，参数变化需要重建。"));
            all.add(new PerfOption("ijk_accurate_seek", "解码与渲染", "精确Seek",
                    "怎么选：默认关闭，拖动可更快恢复；只有必须准确落在目标时间点时开启。代价：需要从关键帧继续解码，拖动等待和CPU占用都会增加，不会改善正常播放流畅度。"));
            all.add(new PerfOption("ijk_probe", "解码与渲染", "流探测",
                    "怎么选：普通资源保持“系统默认”；起播太慢可试“快速”；漏音轨、格式识别失败或直播信息不全时选“完整”。代价：快速可能误判，完整会延长起播。"));
            all.add(new PerfOption("ijk_rtsp_transport", "解码与渲染", "RTSP传输",
                    "怎么选：优先TCP（默认），公网和Wi-Fi更稳定；局域网质量很好且必须低延迟时选UDP；不确定可选自动。代价：TCP延迟略高，UDP丢包时会花屏或卡顿。"));
            all.add(new PerfOption("ijk_reconnect", "解码与渲染", "断线重连",
                    "怎么选：直播和不稳定网络保持开启（默认），短暂断线可自动恢复；需要失败立即返回时关闭。代价：无效地址或服务器故障时，开启会延长最终报错时间。"));
        }
        PerfOption profileOption = null;
        // Walks the list once in insertion order, so common and grouped keep the order in which
        // entries were added above.
        for (PerfOption option : all) {
            // The Vulkan path option only applies while MPV renders with Vulkan.
            if (playerType == 2 && "mpv_vulkan_backend".equals(option.key) && !vulkanRender) continue;
            if ("profile".equals(option.key)) {
                profileOption = option;
            } else if (applicable.contains(option.key)) {
                common.add(option);
            } else {
                grouped.add(option);
            }
        }
        // profileOption is returned separately. rebuildList reads only the common and grouped
        // lists.
        return new OptionGroups(profileOption, common, grouped);
    }

    /**
     * Returns the short status text shown after an option's title. Each case reads the stored
     * value, usually clamped to its range with a default, and turns it into a label. Cases that
     * break out of the switch reach the generic automatic text at the end, and an unknown key
     * gives an empty string.
     */
    public static String summaryFor(String key) {
        String auto = "自动 · ";
        switch (key) {
            case "profile":
                return FragmentHost.profileName();
            // The mode is clamped to 0–3 with a default of 1. Mode 1 falls to the default branch,
            // as would any other unmatched value, and shows the seamless-only label.
            case "exo_frame_rate": {
                ExoDefaults defaults = ExoConfig.DEFAULTS;
                int mode = CommonUtils.getClampedInt(1, "perf_exo_frame_rate_mode", 0, 3);
                switch (mode) {
                    case 0:
                        return "关闭";
                    case 2:
                        return "电影强制";
                    case 3:
                        return "分辨率+刷新率";
                    default:
                        return "仅无缝";
                }
            }
            // Several on/off cases call FragmentHost.refreshSettings before reading their boolean,
            // each with its own default, so the label follows the latest stored state.
            case "audio_passthrough":
                return onOffText(PlayerUtils.isAudioPassThrough());
            // clampIndex with upper bound 1 leaves only 0 or 1. Only 1 shows multichannel PCM, and
            // everything else shows stereo-compatible.
            case "mpv_multichannel_audio":
                return ViewFinder.clampIndex(Prefs.getInt("perf_mpv_multichannel_audio", 0), 1) == 1
                        ? "多声道 PCM" : "立体声兼容";
            case "track_limit":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_track_limit", true));
            case "adaptive_downgrade":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_adaptive_downgrade", true));
            case "bandwidth_meter":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_bandwidth_meter", true));
            // A render value of 0 shows SurfaceView. Any other value shows TextureView.
            case "render":
                return PlayerUtils.getRender() == 0
                        ? "SurfaceView" : "TextureView";
            case "tunnel":
                return onOffText(PlayerUtils.isTunnel());
            case "prefer_aac":
                return onOffText(PlayerUtils.isPreferAac());
            case "audio_soft_prefer":
                return onOffText(PlayerUtils.isAudioPrefer());
            case "video_soft_prefer":
                return onOffText(PlayerUtils.isVideoPrefer());
            // Codec mode 1 is async, 2 is sync, and any other value is shown as automatic.
            case "codec_async": {
                int codecMode = ExoConfig.codecMode();
                return codecMode == 1 ? "异步" : (codecMode == 2 ? "同步" : "自动");
            }
            case "dynamic_scheduling":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_dynamic_scheduling", true));
            // With codec mode 2 the summary says the option is unavailable, matching the null
            // action actionFor returns for that mode.
            case "duration_progress":
                if (ExoConfig.codecMode() == 2) return "同步队列不可用";
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_video_duration_progress", true));
            case "late_drop":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_late_drop_input", true));
            case "surface_fixed_size":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_surface_fixed_size", true));
            case "decoder_fallback":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_decoder_fallback", true));
            // MPV reads its own HDR level and every other player reads the EXO level. Any non-zero
            // level shows the HDR10 downgrade, and zero shows the P8.1 upgrade.
            case "dv7_hdr10_fallback":
                if (PlayerUtils.getPlayerType() == 2) {
                    if (FragmentHost.hdrMpvLevel() != 0) return "降级HDR10";
                } else if (FragmentHost.hdrExoLevel() != 0) {
                    return "降级HDR10";
                }
                return "升级P8.1";
            case "soft_video_tune":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_soft_video_tune", true));
            case "mpv_output":
                return ViewFinder.mpvOutputName();
            // Render value 1 means Vulkan and reports whether it actually falls back to OpenGL.
            // Any other value shows OpenGL, noting when Vulkan is unavailable. Only this OpenGL
            // branch gets the automatic prefix.
            case "mpv_render": {
                boolean autoRender = FragmentHost.isAutoValue(2, "mpv_render");
                if (PlayerUtils.getMpvRender() == 1) {
                    return MPVLib.isVulkanRendererAvailable(App.instance)
                            ? "Vulkan" : "Vulkan（实际回退 OpenGL）";
                }
                String name = MPVLib.isVulkanRendererAvailable(App.instance)
                        ? "OpenGL" : "OpenGL（Vulkan 不可用）";
                return autoRender ? "自动 · ".concat(name) : name;
            }
            case "mpv_vulkan_backend":
                return ViewFinder.vulkanBackendName();
            case "mpv_hwdec": {
                // Hardware decode index 1 is zero-copy first, 2 is compatibility copy, and 0 is
                // automatic fallback.
                int clampedHwdec = ViewFinder.clampIndex(Prefs.getInt("perf_mpv_hwdec", 0), 2);
                return clampedHwdec == 1
                        ? "零拷贝优先"
                        : (clampedHwdec == 2 ? "兼容复制" : "自动回退");
            }
            case "mpv_frame_rate":
                return ViewFinder.clampIndex(Prefs.getInt("perf_mpv_frame_rate", 1), 1) == 0
                        ? "关闭"
                        : "仅无缝";
            case "mpv_frame_drop": {
                int clampedDropMode = ViewFinder.clampIndex(Prefs.getInt("perf_mpv_frame_drop", 0), 2);
                return clampedDropMode == 1
                        ? "关闭"
                        : (clampedDropMode == 2 ? "解码丢帧" : "输出丢帧");
            }
            // IJK returns its fixed text before the levels computed above are used. MPV with level
            // mode 4 shows the automatic range. Otherwise the stored level 0–3 picks a size label
            // on MPV and a seconds label on EXO and other types.
            case "back_buffer": {
                FragmentHost.refreshSettings();
                int playerType = PlayerUtils.getPlayerType();
                int mode = FragmentHost.currentLevel(playerType, "back_buffer");
                int selectedPlayer = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
                PlaybackSupport.migrateLegacySettings();
                int storedLevel = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(selectedPlayer, "back_buffer"), 0), 0, 3);
                // The player type was read separately for mode and for the stored key. They only
                // disagree if the type changes between these calls.
                if (playerType == 1) return "无独立保留";
                if (playerType == 2) {
                    if (mode == 4) return "自动 · 0～64MB";
                    switch ((int) Math.min(3L, Math.max(storedLevel, 0L))) {
                        case 3:
                            return "与前向内存相同";
                        case 2:
                            return "中等 · 至少32MB";
                        case 1:
                            return "少量 · 至少16MB";
                        default:
                            return "关闭";
                    }
                }
                switch ((int) Math.min(3L, Math.max(storedLevel, 0L))) {
                    case 3:
                        return "60秒";
                    case 2:
                        return "30秒";
                    case 1:
                        return "15秒";
                    default:
                        return "关闭";
                }
            }
            // The buffer setting is clamped to 1–10 seconds. EXO shows a range for the stored mode
            // or derives one from the seconds. MPV shows a single target, and IJK or other types
            // show fixed text.
            case "buffer_time": {
                FragmentHost.refreshSettings();
                int playerType = PlayerUtils.getPlayerType();
                int bufferStoredMode = FragmentHost.currentLevel(playerType, "buffer_time");
                int seconds = (int) Math.min(10L, Math.max(PlayerUtils.getBuffer(), 1L));
                if (playerType == 0) {
                    if (bufferStoredMode == 4) return "自动 · 网络30～60秒";
                    // For EXO, mode 4 is automatic, modes 1 and 3 share the 15–30 second range,
                    // mode 0 gives 30–60 seconds, and any other mode uses the formula below.
                    if (bufferStoredMode == 3 || bufferStoredMode == 1) return "15～30秒";
                    if (bufferStoredMode == 0) return "30～60秒";
                    // The target grows linearly from 15000ms at 1 second to 30000ms at 10 seconds,
                    // and the upper bound is twice that. For example, 4 gives 20000 and 40000,
                    // shown as "20～40秒". A setting of 2 gives 16666 and 33332, which are not whole
                    // seconds, so both go through formatMillis.
                    int target = (seconds - 1) * 15000 / 9 + 15000;
                    int floor = target * 2;
                    if (target % 1000 == 0 && floor % 1000 == 0) {
                        return CommonUtils.appendAndFinish(new StringBuilder().append(target / 1000).append("～"),
                                floor / 1000, "秒");
                    }
                    return new StringBuilder(FragmentHost.formatMillis(target)).append("～")
                            .append(FragmentHost.formatMillis(floor)).toString();
                }
                if (playerType == 2) {
                    // MPV's target is three times the setting, clamped to 15–60. So 4 gives 12,
                    // raised to 15, and 10 gives 30. Only mode 4 adds the automatic prefix.
                    int mpvTarget = Math.min(60, Math.max(15,
                            seconds * 3));
                    String prefix = bufferStoredMode != 4 ? "" : auto;
                    return prefix + "目标" + mpvTarget + "秒";
                }
                return "由读包内存和水位控制";
            }
            case "mpv_rebuffer": {
                FragmentHost.refreshSettings();
                int rebufferMillis = ViewFinder.rebufferMillis(Prefs.getInt("perf_mpv_rebuffer_ms", 2000));
                // Whole seconds print without a decimal, so 2000 gives "2秒". Other values get one
                // decimal under Locale.US so the separator is always a point, so 1500 gives
                // "1.5秒".
                return rebufferMillis % 1000 == 0
                        ? (rebufferMillis / 1000) + "秒"
                        : String.format(Locale.US, "%.1f秒", rebufferMillis / 1000f);
            }
            case "mpv_hls_bitrate": {
                // An automatic HLS setting shows the automatic starting cap. Otherwise the stored
                // quality is clamped to 0–3, from highest bitrate at 0 to lowest at 3.
                if (FragmentHost.isAutoValue(2, "mpv_hls_bitrate")) {
                    return "自动 · ≤15Mbps起步";
                }
                int storedQuality = ViewFinder.clampIndex(
                        Prefs.getInt("perf_mpv_hls_bitrate", 0), 3);
                switch (storedQuality) {
                    case 3:
                        return "最低码率";
                    case 2:
                        return "不超过8Mbps";
                    case 1:
                        return "不超过15Mbps";
                    default:
                        return "最高码率";
                }
            }
            case "mpv_soft_tune": {
                // The default here is 1, shown as mild. 0 is off and 2 is aggressive.
                int clampedSoftTune = ViewFinder.clampIndex(Prefs.getInt("perf_mpv_soft_tune", 1), 2);
                return clampedSoftTune == 0
                        ? "关闭"
                        : (clampedSoftTune == 2 ? "积极" : "温和");
            }
            case "ijk_soft_tune": {
                // The automatic check comes first. Only a manual setting reads the stored mode
                // through IjkSettings.
                if (FragmentHost.isAutoValue(1, key)) return "自动 · 关闭～积极";
                int ijkTuneMode = IjkSettings.selectMode(Prefs.getInt("perf_ijk_soft_tune", 1), 2);
                return ijkTuneMode == 0 ? "关闭" : (ijkTuneMode == 2 ? "积极" : "温和");
            }
            case "mpv_verbose_log":
                return Prefs.getBoolean("perf_mpv_verbose_log", false)
                        ? "详细"
                        : "正常";
            case "mpv_interpolation":
                return onOffText(ViewFinder.isInterpolationEnabled());
            case "mpv_sync":
                return ViewFinder.clampIndex(Prefs.getInt("perf_mpv_sync", 0), 1) == 1 ? "显示重采样" : "音频同步";
            case "mpv_option_priority":
                return ViewFinder.isPerformancePriority()
                        ? "播放性能优先"
                        : "mpv.conf优先";
            case "ijk_packet_buffering":
                return onOffText(Prefs.getBoolean("perf_ijk_packet_buffering", true));
            case "exo_rebuffer":
                FragmentHost.refreshSettings();
                if (FragmentHost.isAutoValue(0, "exo_rebuffer")) return "自动 · 1～15秒";
                return FragmentHost.formatMillis(ExoConfig.rebufferMillis());
            // When automatic, the case breaks out of the switch and returns the generic automatic
            // text at the end. Otherwise it shows on or off from the stored boolean, whose default
            // is false.
            case "exo_prioritize_time": {
                FragmentHost.refreshSettings();
                if (FragmentHost.isAutoValue(0, "exo_prioritize_time")) {
                    break;
                }
                ExoDefaults defaults = ExoConfig.DEFAULTS;
                return Prefs.getBoolean("perf_exo_prioritize_time", false) ? "开" : "关";
            }
            case "load_selected_tracks":
                FragmentHost.refreshSettings();
                return onOffText(Prefs.getBoolean("perf_load_only_selected_tracks", true));
            case "exo_network_protection":
                return ExoNetworkController.resolveExoSettings(ExoConfig.current()).enabled ? "开启" : "关闭";
            case "exo_start_buffer":
                FragmentHost.refreshSettings();
                if (FragmentHost.isAutoValue(0, "exo_start_buffer")) return "自动 · 0.5～8秒";
                return FragmentHost.formatMillis(ExoConfig.startBufferMillis());
            // A manual byte count above zero takes precedence and is shown as a formatted size,
            // even if the option is also marked automatic. Only when it is not positive does the
            // automatic check decide.
            case "ijk_buffer": {
                long manualBytes = PlayerUtils.getBufferBytes(1);
                if (manualBytes > 0L) return ApkInstaller.formatSize(manualBytes);
                if (FragmentHost.isAutoValue(1, "ijk_buffer")) return "自动 · 4～15MB";
                return IjkSettings.bufferMegabytes() + "MB";
            }
            // IJK shows its read-packet size, never below 0MB, or the automatic range when its
            // ijk_buffer mode is 4. Other players map the stored level 0–3 to a size.
            case "buffer_bytes": {
                FragmentHost.refreshSettings();
                int playerType = PlayerUtils.getPlayerType();
                if (playerType == 1) {
                    int ijkMode = FragmentHost.currentLevel(playerType, "ijk_buffer");
                    int megabytes = IjkSettings.bufferMegabytes();
                    if (ijkMode == 4) return "自动 · 读包4～15MB";
                    return "读包" + Math.max(0, megabytes) + "MB";
                }
                int selectedMode = FragmentHost.currentLevel(playerType, "buffer_bytes");
                int selectedPlayer = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                int storedLevel = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(selectedPlayer, "buffer_bytes"), 0), 0, 3);
                // Mode 4 shows an automatic range only for EXO and MPV. Any other player type
                // falls through to the level switch.
                if (selectedMode == 4) {
                    if (playerType == 0) return "自动 · 16～192MB";
                    if (playerType == 2) return "自动 · 24～192MB";
                }
                switch ((int) Math.min(3L, Math.max(storedLevel, 0L))) {
                    case 3:
                        return "256MB";
                    case 2:
                        return "128MB";
                    case 1:
                        return "64MB";
                    default:
                        // Level 0 is worded differently for MPV than for the other players.
                        if (playerType == 2) return "默认64MB";
                        return "设备自适应 · 最高256MB";
                }
            }
            case "play_cache": {
                FragmentHost.refreshSettings();
                int selectedPlayer = PlayerUtils.getPlayerType();
                PlaybackSupport.migrateLegacySettings();
                // The disk cache allows five levels, 0–4, from 128MB up to 2GB, unlike the four
                // levels used for buffer sizes.
                int storedLevel = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(selectedPlayer, "play_cache"), 0), 0, 4);
                switch ((int) Math.min(4L, Math.max(storedLevel, 0L))) {
                    case 4:
                        return "2GB";
                    case 3:
                        return "1GB";
                    case 2:
                        return "512MB";
                    case 1:
                        return "256MB";
                    default:
                        return "128MB";
                }
            }
            case "preload_size": {
                int selectedPlayer = PlayerUtils.clampPlayerType(PlayerUtils.getPlayerType());
                PlaybackSupport.migrateLegacySettings();
                int sizeMb = NameFormatter.normalizePreloadSize(PlaybackSupport.nearestPreloadSize(Prefs.getInt(
                        PlaybackSupport.prefixedKey(selectedPlayer, "preload_size"), 128)));
                // The megabyte count is multiplied by a long constant, so large sizes do not
                // overflow int. For example, 2048MB gives 2147483648 bytes, one past
                // Integer.MAX_VALUE.
                return ApkInstaller.formatSize(sizeMb * 1048576L);
            }
            case "preload_time":
                if (FragmentHost.isAutoValue(PlayerUtils.getPlayerType(), key)) return "自动 · 单次10～30秒";
                return "单次" + NameFormatter.preloadTimeSeconds(PlayerUtils.getPlayerType()) + "秒";
            case "preload_ahead": {
                int ahead = NameFormatter.preloadAheadSeconds(PlayerUtils.getPlayerType());
                // 0 means the whole film. Any other value is shown in whole minutes by integer
                // division, so 600 gives 10 and 90 gives 1.
                return ahead == 0 ? "整部影片" : (ahead / 60) + " 分钟";
            }
            case "preload_pause":
                // Only pause mode 2 is shown as "always". Every other mode shows the Wi-Fi-only
                // label.
                return NameFormatter.preloadPauseMode(PlayerUtils.getPlayerType()) != 2 ? "仅 WiFi" : "始终";
            case "preload":
                // An automatic preload setting breaks to the generic automatic text. A manual one
                // shows on or off.
                if (FragmentHost.isAutoValue(PlayerUtils.getPlayerType(), key)) break;
                return onOffText(NameFormatter.isPreloadEnabled(PlayerUtils.getPlayerType()));
            case "preload_threads":
                if (FragmentHost.isAutoValue(PlayerUtils.getPlayerType(), key)) return "自动 · 0～2 条";
                return NameFormatter.preloadThreads(PlayerUtils.getPlayerType()) + " 条";
            case "ijk_frame_drop": {
                int clamped = IjkSettings.selectMode(Prefs.getInt("perf_ijk_drop", 1), 2);
                return clamped == 0 ? "关闭" : (clamped == 2 ? "积极" : "标准");
            }
            case "ijk_probe": {
                int clamped = IjkSettings.selectMode(Prefs.getInt("perf_ijk_probe", 0), 2);
                return clamped == 1 ? "快速" : (clamped == 2 ? "完整" : "系统默认");
            }
            case "ijk_rtsp_transport": {
                int clamped = IjkSettings.selectMode(Prefs.getInt("perf_ijk_rtsp_transport", 1), 2);
                return clamped == 0 ? "自动" : (clamped == 2 ? "UDP" : "TCP");
            }
            case "ijk_reconnect":
                return onOffText(Prefs.getBoolean("perf_ijk_reconnect", true));
            case "ijk_accurate_seek":
                return onOffText(Prefs.getBoolean("perf_ijk_accurate_seek", false));
            case "ijk_scene": {
                // Scene mode is clamped to 0–3. 0 and any value mapped to it show automatic.
                int clamped = IjkSettings.selectMode(Prefs.getInt("perf_ijk_scene", 0), 3);
                return clamped == 1
                        ? "点播"
                        : (clamped == 2
                        ? "直播稳定"
                        : (clamped == 3 ? "直播低延迟" : "自动"));
            }
            case "ijk_water": {
                if (FragmentHost.isAutoValue(1, key)) return "自动 · 0.1～5秒";
                int storedMode = IjkSettings.waterLevel();
                // Water level 0 is low, 2 is stable, and any other value is shown as standard.
                return storedMode == 0
                        ? "低"
                        : (storedMode == 2
                        ? "稳定"
                        : "标准");
            }
            case "ijk_picture_queue":
                return FragmentHost.isAutoValue(1, key) ? "自动 · 3帧" : IjkSettings.pictureQueueSize() + "帧";
            // Keys without a case, including any added later without a summary, show an empty
            // string after the title.
            default:
                return "";
        }
        // Reached only from cases that break out of the switch: exo_prioritize_time and preload
        // when marked automatic.
        return "自动 · 按资源";
    }

    /**
     * Only 1 and 2 have their own names. Every other player type, including out-of-range values,
     * is labelled EXO.
     */
    public static String currentEngineName() {
        int playerType = PlayerUtils.getPlayerType();
        if (playerType == 1) return "IJK";
        if (playerType == 2) return "MPV";
        return "EXO";
    }

    /**
     * Writes the inverse of the current value and refreshes. Unlike toggleAndSave, it does not
     * record an override.
     */
    public final void toggleOption(BooleanSupplier getter, Consumer setter) {
        setter.accept(!getter.getAsBoolean());
        refreshAll();
    }

    // An on/off option picked from a list: the current value is checked, the pick is stored.
    public final void showChoices(BooleanSupplier getter, Consumer setter) {
        // Index 0 is on and index 1 is off. The current value preselects the matching row, and the
        // callback turns the picked index back into a boolean.
        String[] names = {onOffText(true), onOffText(false)};
        ChoiceDialog.showSingleChoice(getParentFragmentManager(), T(R.string.player_performance), names, getter.getAsBoolean() ? 0 : 1, false, index -> {
            setter.accept(index == 0);
            refreshAll();
        });
    }

    // The read-packet memory of IJK: automatic or a fixed size.
    public final void showMore() {
        // The four names line up with stored levels 0–3, and the picked index is stored as the
        // level, so 0 means automatic. The same prefixed buffer_bytes key is used by
        // cycleBufferBytes. The override mark is set for any fixed size and cleared for automatic.
        String[] names = {"自动", "64MB", "128MB", "256MB"};
        int player = PlayerUtils.getPlayerType();
        PlaybackSupport.migrateLegacySettings();
        int level = PlaybackSupport.clamp(Prefs.getInt(PlaybackSupport.prefixedKey(player, "buffer_bytes"), 0), 0, 3);
        ChoiceDialog.showSingleChoice(getParentFragmentManager(), T(R.string.player_performance), names, level, false, index -> {
            PlaybackSupport.setBufferBytes(PlayerUtils.getPlayerType(), index);
            FragmentHost.markOption("ijk_buffer", index != 0);
            refreshAll();
        });
    }

    /**
     * Inverts the value, then records an override for the given key before refreshing, so the
     * rebuilt list and tab titles read both the new value and the override.
     */
    public final void toggleAndSave(String key, BooleanSupplier getter, Consumer setter) {
        setter.accept(!getter.getAsBoolean());
        FragmentHost.setOverride(key, true);
        refreshAll();
    }

    /**
     * Converts dp to pixels using the display density and rounds to the nearest pixel by adding
     * 0.5 before truncating. For example, 22 gives 44 at density 2.0 and 33 at 1.5.
     */
    public final int dp(int value) {
        return (int) (value * S().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shared on/off labels. showChoices uses them as list entries, so the picked index and this
     * text stay consistent.
     */
    public static String onOffText(boolean value) {
        return value ? "开" : "关";
    }

}
