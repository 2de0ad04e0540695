/*
 * Handles clicks on settings entries by switching on an action code fixed at construction, with
 * cases 0 to 17 and a default for any other value. Each branch either starts an activity, hands a
 * callback to a dialog or dialog fragment, builds a dialog in code and wires listener objects into
 * it, or toggles a stored boolean. Toggle branches write the negated value through Prefs and then
 * read it back to relabel the matching status view on the fragment's binding. Every case returns
 * at once, so one click runs one branch.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.tornerix.android.tv.bean.ComicSourceConfig;
import com.tornerix.android.tv.bean.NovelSourceConfig;
import com.tornerix.android.tv.lab.LabActivity;
import com.tornerix.android.tv.ui.activity.FileActivity;
import com.tornerix.android.tv.ui.activity.HomeActivity;
import com.github.catvod.Proxy;
import com.github.catvod.crawler.DebugLogStore;
import com.github.catvod.crawler.SpiderDebug;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The fragment supplies the context, activity, binding and fragment managers, all read at click
 * time rather than stored.
 */
public final class SettingItemClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch; any value outside 0 to 17 reaches the default branch, which
     * shows ConfigFragment2.
     */
    public final int action;
    /**
     * Read on every click; requireContext throws if the fragment is no longer attached, so clicks
     * are expected only while the settings screen is attached.
     */
    public final SettingsFragment fragment;

    public SettingItemClickListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SettingsFragment fragment = this.fragment;
        // No case falls through; each ends in its own return.
        switch (action) {
            case 0: {
                    // Uses the fragment's context for both the explicit intent and the launch.
                    Context context = fragment.requireContext();
                    context.startActivity(new Intent(context, LabActivity.class));
                return;
            }
            case 1:
                    // Fragment-based installer request with ActionConsumer code 20; branch 15 uses
                    // the activity-based variant with code 15 instead.
                    ApkInstaller.requestFromFragment(fragment, new ActionConsumer(fragment, 20));
                return;
            case 2: {
                    // A RefreshAction bound to the fragment with code 0 is the callback for this
                    // dialog; branches 9, 10, 12, 14, 16, 17 and the default hand out the same
                    // kind of object.
                    RefreshAction refreshAction = new RefreshAction(fragment, 0);
                    LoginStateDialog.show(fragment.requireBaseActivity(), refreshAction);
                return;
            }
            case 3:
                    // A fresh CloudClient is built on every click and shown over the base
                    // activity.
                    new CloudClient().show(fragment.requireBaseActivity());
                return;
            case 4: {
                    Intent intent = new Intent(fragment.requireContext(), FileActivity.class);
                    intent.putExtra("read_mode", true);
                    fragment.startActivity(intent);
                return;
            }
            // Builds the novel source dialog around a SiteFilterController in mode 1: a chip group
            // of enabled rule keys, a rule input with add, manage and reset buttons, and positive
            // and negative buttons. Branch 6 builds the comic dialog the same way, with mode 0 and
            // comic listener classes.
            case 5: {
                    BaseActivity activity = fragment.requireBaseActivity();
                    SiteFilterController filter = new SiteFilterController(activity, 1);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_novel_source, null);
                    // chipGroup and selectedKeys are both assigned on the controller before
                    // refreshChips is called below.
                    filter.chipGroup = (ChipGroup) dialogView.findViewById(R.id.enabledChips);
                    TextView ruleInput = (EditText) dialogView.findViewById(R.id.ruleInput);
                    View addButton = dialogView.findViewById(R.id.add);
                    View manageButton = dialogView.findViewById(R.id.manage);
                    View resetButton = dialogView.findViewById(R.id.resetDefault);
                    NovelSourceConfig config = NovelSourceConfig.get();
                    // Starts from the saved enabled sites when the config reports itself
                    // configured, otherwise from the default rules. Wrapping the result in a new
                    // ArrayList gives the controller its own copy, so edits don't touch the list
                    // the config or defaults returned.
                    filter.selectedKeys = new ArrayList<>(config.isConfigured() ? config.getEnabledSites() : NovelSourceConfig.defaultRules());
                    filter.refreshChips();
                    // The add button and the keyboard editor action both receive the same
                    // controller and input view, so either path submits the typed rule to the
                    // controller.
                    addButton.setOnClickListener(new ActionClickListener2(filter, ruleInput, 1));
                    ruleInput.setOnEditorActionListener(new RuleInputListener(filter, ruleInput, 1));
                    manageButton.setOnClickListener(new SiteDialogClickListener(filter, 0));
                    resetButton.setOnClickListener(new SiteDialogClickListener(filter, 1));
                    DialogBuilder builder = ThemeUtil.createBuilder(activity);
                    builder.setTitle(R.string.setting_novel_source);
                    // The positive button routes through DialogClickListener with code 10; the
                    // negative button has no listener.
                    DialogBuilder dialogBuilder = builder.setView(dialogView).setPositiveButton(R.string.dialog_positive, new DialogClickListener(filter, 10)).setNegativeButton(R.string.dialog_negative, null);
                    // An AlertDialog dismiss listener fires on every close path (positive,
                    // negative or back), here with controller mode 1.
                    FilterDismissListener dismissListener = new FilterDismissListener(filter, 1);
                    dialogBuilder.setOnDismissListener(dismissListener);
                    dialogBuilder.create().show();
                return;
            }
            case 6: {
                    BaseActivity activity = fragment.requireBaseActivity();
                    // Mode 0 selects the comic variant of the controller; the rest mirrors branch
                    // 5 with comic layout, ids, ComicSourceConfig and comic listener classes.
                    SiteFilterController filter = new SiteFilterController(activity, 0);
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_comic_source, null);
                    filter.chipGroup = (ChipGroup) dialogView.findViewById(R.id.enabledChips);
                    TextView ruleInput = (EditText) dialogView.findViewById(R.id.ruleInput);
                    View addButton = dialogView.findViewById(R.id.add);
                    View manageButton = dialogView.findViewById(R.id.manage);
                    View resetButton = dialogView.findViewById(R.id.resetDefault);
                    ComicSourceConfig config = ComicSourceConfig.get();
                    filter.selectedKeys = new ArrayList<>(config.isConfigured() ? config.getEnabledSites() : ComicSourceConfig.defaultRules());
                    filter.refreshChips();
                    addButton.setOnClickListener(new ClickDispatcher(filter, ruleInput, 3));
                    ruleInput.setOnEditorActionListener(new RuleInputListener(filter, ruleInput, 0));
                    manageButton.setOnClickListener(new HostClickListener(filter, 0));
                    resetButton.setOnClickListener(new HostClickListener(filter, 1));
                    DialogBuilder builder = ThemeUtil.createBuilder(activity);
                    builder.setTitle(R.string.setting_comic_source);
                    // The positive code here is 1, against 10 in the novel branch, so the two
                    // dialogs take different DialogClickListener paths.
                    DialogBuilder dialogBuilder = builder.setView(dialogView).setPositiveButton(R.string.dialog_positive, new DialogClickListener(filter, 1)).setNegativeButton(R.string.dialog_negative, null);
                    FilterDismissListener dismissListener = new FilterDismissListener(filter, 0);
                    dialogBuilder.setOnDismissListener(dismissListener);
                    dialogBuilder.create().show();
                return;
            }
            case 7:
                // Writes the negation of the current drive_check value, then re-reads it to label
                // driveStatus, so the label shows what was stored rather than a locally computed
                // guess.
                Prefs.putBoolean(!KeywordType.isDriveCheckEnabled(), "drive_check");
                ((MaterialTextView) fragment.binding.driveStatus).setText(fragment.getStateLabel(KeywordType.isDriveCheckEnabled()));
                return;
            case 8: {
                    // The state is captured before flipping, so the enable event below is logged
                    // only on the off-to-on change and only after setEnabled has run.
                    boolean enabled = DebugLogStore.isEnabled();
                    DebugLogStore.setEnabled(!enabled);
                    if (!enabled) {
                        KeywordType.logDebugEvent("enable");
                    }
                    ((MaterialTextView) fragment.binding.debugStatus).setText(fragment.getStateLabel(DebugLogStore.isEnabled()));
                    // Re-reads the store instead of trusting !enabled, so the log dialog appears
                    // only when the store actually reports enabled.
                    if (DebugLogStore.isEnabled()) {
                        BaseActivity activity = fragment.requireBaseActivity();
                        // The proxy server is started before the URLs are built, since both URLs
                        // point at Proxy.getPort().
                        ConfigManager.proxyServer.startProxyServer();
                        // The two arrays hold the same URLs in opposite order: the log line gets
                        // local then LAN, and the string resource gets LAN then local.
                        Object[] messageArgs = new Object[2];
                        Object[] logArgs = new Object[2];
                        String localUrl = ("http://127.0.0.1:" + Proxy.getPort()).concat("/debug/logs");
                        logArgs[0] = localUrl;
                        String lanUrl = ("http://" + NetworkUtil.getLanAddress() + ":" + Proxy.getPort()).concat("/debug/logs");
                        logArgs[1] = lanUrl;
                        messageArgs[0] = lanUrl;
                        messageArgs[1] = localUrl;
                        SpiderDebug.log("debug", "logs service ready url=%s lan=%s", logArgs);
                        String message = activity.getString(R.string.debug_log_dialog_message, messageArgs);
                        TextView messageView = new MaterialTextView(activity);
                        messageView.setText(message);
                        messageView.setTextColor(Color.parseColor("#5F6368"));
                        messageView.setTextSize(14.0f);
                        messageView.setLineSpacing(DisplayUtil.dp(2), 1.0f);
                        // Three-button dialog: the open-browser button gets the loopback URL
                        // through LinkClickListener mode 0, the negative button has no listener,
                        // and the copy-labelled button gets the LAN URL through mode 1.
                        Prefs.createDialog(activity, activity.getString(R.string.setting_debug_log), messageView, activity.getString(R.string.debug_log_open_browser), new LinkClickListener(activity, localUrl, 0), activity.getString(R.string.dialog_negative), null, activity.getString(R.string.debug_log_copy_url), new LinkClickListener(activity, lanUrl, 1)).show();
                    }
                return;
            }
            case 9: {
                    RefreshAction refreshAction = new RefreshAction(fragment, 0);
                    // The callback field is set before show; the fragment is shown on the parent
                    // fragment manager with no tag.
                    ReloadDialogFragment reloadDialog = new ReloadDialogFragment();
                    reloadDialog.callback = refreshAction;
                    reloadDialog.show(fragment.getParentFragmentManager(), null);
                return;
            }
            case 10: {
                    RefreshAction refreshAction = new RefreshAction(fragment, 0);
                    // Same pattern as branch 9, using GestureState as the dialog.
                    GestureState gestureDialog = new GestureState();
                    gestureDialog.callback = refreshAction;
                    gestureDialog.show(fragment.getParentFragmentManager(), null);
                return;
            }
            case 11: {
                    // Flips web_home_fullscreen and relabels fullscreenStatus from the re-read
                    // value.
                    Prefs.putBoolean(!KeywordType.isWebHomeFullscreen(), "web_home_fullscreen");
                    ((MaterialTextView) fragment.binding.fullscreenStatus).setText(fragment.getStateLabel(KeywordType.isWebHomeFullscreen()));
                    BaseActivity activity = fragment.requireBaseActivity();
                    // The home screen is touched only when the host is a HomeActivity; anywhere
                    // else, only the stored flag and its label change.
                    if (activity instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) activity;
                        boolean fullscreen = KeywordType.isWebHomeFullscreen();
                        // Turning fullscreen off pushes an explicit normal chrome mode; turning it
                        // on sends no chrome change from here.
                        if (!fullscreen) {
                            JsonObject normal = new JsonObject();
                            normal.addProperty("mode", "normal");
                            homeActivity.applyChrome(normal);
                        }
                        HomeCallback homeCallback = homeActivity.homeCallback;
                        // The VOD page receives the home callback's current mode, falling back to
                        // normal when no callback exists, not a mode derived from the new flag.
                        String mode = homeCallback != null ? homeCallback.mode : "normal";
                        HomePagerAdapter adapter = homeActivity.pagerAdapter;
                        if (adapter != null) {
                            // Page index 0 is treated as the VOD page; the null checks skip the
                            // update when the adapter or that page is absent.
                            VodFragment vodFragment = (VodFragment) adapter.getItem(0);
                            if (vodFragment != null) {
                                vodFragment.applyMode(mode);
                            }
                        }
                    }
                return;
            }
            case 12: {
                    RefreshAction refreshAction = new RefreshAction(fragment, 0);
                    // The dialog is built only while the fragment is attached and the parent
                    // manager exists and has not saved its state; otherwise the click does
                    // nothing.
                    if (fragment.isAdded()) {
                        Context context = fragment.requireContext();
                        FragmentManager fm = fragment.getParentFragmentManager();
                        if (fm != null && !fm.isStateSaved()) {
                            // Holds the dialog so the option listeners can dismiss it
                            Dialog[] dialogHolder = new Dialog[1];
                            // Builds the warm-up dialog in code: a vertical root holding a title
                            // row (title plus close button) and a row of two equal-width options.
                            LinearLayout contentRoot = new LinearLayout(context);
                            contentRoot.setOrientation(LinearLayout.VERTICAL);
                            LinearLayout titleRow = new LinearLayout(context);
                            titleRow.setGravity(Gravity.CENTER_VERTICAL);
                            titleRow.setOrientation(LinearLayout.HORIZONTAL);
                            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
                            contentRoot.addView(titleRow, new LinearLayout.LayoutParams(-1, -2));
                            TextView titleView = new MaterialTextView(context);
                            titleView.setText(R.string.setting_csp_warmup);
                            titleView.setTextColor(Color.parseColor("#202124"));
                            titleView.setTextSize(18.0f);
                            titleView.setGravity(Gravity.CENTER_VERTICAL);
                            // Zero width with weight 1 lets the title take all the space left of
                            // the close button.
                            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                            titleParams.rightMargin = DisplayUtil.dp(16);
                            titleRow.addView(titleView, titleParams);
                            MaterialButton closeButton = new MaterialButton(context);
                            closeButton.setAllCaps(false);
                            // TextView's min width and View's minimum width are separate
                            // constraints, so both are set to the same value; the height pair
                            // below follows the same logic.
                            closeButton.setMinWidth(DisplayUtil.dp(84));
                            closeButton.setMinimumWidth(DisplayUtil.dp(84));
                            closeButton.setMinHeight(DisplayUtil.dp(36));
                            closeButton.setMinimumHeight(DisplayUtil.dp(36));
                            closeButton.setPadding(DisplayUtil.dp(10), 0, DisplayUtil.dp(10), 0);
                            closeButton.setCornerRadius(DisplayUtil.dp(6));
                            // Reachable by key focus, but not focusable in touch mode, so a tap
                            // clicks it at once instead of first taking focus.
                            closeButton.setFocusable(true);
                            closeButton.setFocusableInTouchMode(false);
                            TvViewUtil.applyTvStyle(closeButton);
                            // The close listener receives the button and the refresh callback
                            // under ClickDispatcher code 5.
                            closeButton.setOnClickListener(new ClickDispatcher(closeButton, refreshAction, 5));
                            titleRow.addView(closeButton, new LinearLayout.LayoutParams(-2, DisplayUtil.dp(36)));
                            LinearLayout optionRow = new LinearLayout(context);
                            optionRow.setGravity(Gravity.CENTER_VERTICAL);
                            optionRow.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams optionRowParams = new LinearLayout.LayoutParams(-1, -2);
                            optionRowParams.topMargin = DisplayUtil.dp(18);
                            contentRoot.addView(optionRow, optionRowParams);
                            // csp_warmup_mode defaults to 1. Any value other than 2 marks the
                            // default option as selected and exactly 2 marks the custom one, so
                            // only one option is ever shown selected. For example, 1 or 0 selects
                            // default, and 2 selects custom.
                            View defaultOption = TvViewUtil.createOptionView(context, R.string.setting_csp_warmup_default, Prefs.getInt("csp_warmup_mode", 1) != 2);
                            // dialogHolder is still empty when these listeners are attached. It is
                            // filled by the createDialog call at the end of this block, which also
                            // shows the dialog, so it is set before any option can be clicked.
                            defaultOption.setOnClickListener(new ClickDispatcher(refreshAction, dialogHolder, 6));
                            LinearLayout.LayoutParams defaultParams = new LinearLayout.LayoutParams(0, DisplayUtil.dp(40), 1.0f);
                            defaultParams.leftMargin = DisplayUtil.dp(0);
                            optionRow.addView(defaultOption, defaultParams);
                            View customOption = TvViewUtil.createOptionView(context, R.string.setting_csp_warmup_custom, Prefs.getInt("csp_warmup_mode", 1) == 2);
                            // Unlike the default option, the custom option's listener also
                            // receives the context and the parent fragment manager.
                            customOption.setOnClickListener(new ClickHandler3(0, dialogHolder, context, fm, refreshAction));
                            LinearLayout.LayoutParams customParams = new LinearLayout.LayoutParams(0, DisplayUtil.dp(40), 1.0f);
                            customParams.leftMargin = DisplayUtil.dp(8);
                            optionRow.addView(customOption, customParams);
                            (dialogHolder[0] = Prefs.createDialog(context, null, contentRoot, null, null, null, null, null, null)).show();
                        }
                    }
                return;
            }
            // Flips playback_artwork_wall and relabels artworkStatus from the re-read value.
            case 13:
                Prefs.putBoolean(!KeywordType.isArtworkWallEnabled(), "playback_artwork_wall");
                ((MaterialTextView) fragment.binding.artworkStatus).setText(fragment.getStateLabel(KeywordType.isArtworkWallEnabled()));
                return;
            case 14: {
                RefreshAction refreshAction = new RefreshAction(fragment, 0);
                BaseActivity activity = fragment.requireBaseActivity();
                // Shown on the activity's support fragment manager, whereas branches 9 and 10 use
                // the fragment's parent manager.
                PlayerPickerFragment playerPicker = new PlayerPickerFragment();
                playerPicker.callback = refreshAction;
                playerPicker.show(activity.getSupportFragmentManager(), null);
                return;
            }
            case 15: {
                BaseActivity activity = fragment.requireBaseActivity();
                // Activity-based installer request with ActionConsumer code 15, in contrast to
                // branch 1, which passes the fragment and code 20.
                ApkInstaller.requestFromActivity(activity, new ActionConsumer(activity, 15));
                return;
            }
            case 16: {
                RefreshAction refreshAction = new RefreshAction(fragment, 0);
                BaseActivity activity = fragment.requireBaseActivity();
                // Builds the remote trust dialog in code. ConfigState collects every view, action
                // and the dialog itself so later callbacks can reach them through one object.
                ConfigState state = new ConfigState();
                state.root = new LinearLayoutCompat(activity);
                // Orientation 1 is vertical.
                state.root.setOrientation(1);
                state.root.setPadding(ConfigUtils.dp(activity, 16), ConfigUtils.dp(activity, 14), ConfigUtils.dp(activity, 16), ConfigUtils.dp(activity, 14));
                state.root.setBackground(ConfigUtils.createBackground(activity, "#FFFFFF", 0, 16));
                ViewGroup header = ConfigUtils.createContainer(activity);
                header.addView(ConfigUtils.createText(activity, activity.getString(R.string.setting_remote_trust), 18, "#202124", true));
                state.bindCodeButton = ConfigUtils.createButton(activity, activity.getString(R.string.remote_trust_bind_code_empty));
                state.bindCodeButton.setTextSize(12.0f);
                state.bindCodeButton.setMaxLines(1);
                state.bindCodeButton.setEllipsize(TextUtils.TruncateAt.END);
                // Zero width with weight 1 makes the bind code button fill the header between the
                // title and the fixed-width enable and close buttons.
                ViewGroup.MarginLayoutParams bindParams = new MarginParams(0, ConfigUtils.dp(activity, 34), 1.0f);
                bindParams.setMarginStart(ConfigUtils.dp(activity, 8));
                header.addView(state.bindCodeButton, bindParams);
                state.enableButton = ConfigUtils.createPrimaryButton(activity, activity.getString(R.string.setting_enable));
                state.enableButton.setTextSize(12.0f);
                ViewGroup.MarginLayoutParams enableParams = new MarginParams(ConfigUtils.dp(activity, 56), ConfigUtils.dp(activity, 34));
                enableParams.setMarginStart(ConfigUtils.dp(activity, 8));
                header.addView(state.enableButton, enableParams);
                // The multiplication sign serves as the close glyph.
                state.closeButton = ConfigUtils.createIconButton(activity, "\u00d7");
                state.closeButton.setTextSize(20.0f);
                state.closeButton.setBackgroundTintList(ConfigManager.getColorStateList(activity, R.color.dialog_outlined_button_bg));
                state.closeButton.setTextColor(Color.parseColor("#5F6368"));
                ViewGroup.MarginLayoutParams closeParams = new MarginParams(ConfigUtils.dp(activity, 34), ConfigUtils.dp(activity, 34));
                closeParams.setMarginStart(ConfigUtils.dp(activity, 6));
                header.addView(state.closeButton, closeParams);
                state.root.addView(header, ConfigUtils.createMatchParams());
                (state.messageView = ConfigUtils.createText(activity, "", 13, "#5F6368", false)).setPadding(0, ConfigUtils.dp(activity, 2), 0, ConfigUtils.dp(activity, 6));
                state.root.addView(state.messageView, ConfigUtils.createMatchParams());
                state.statusContainer = ConfigUtils.createContainer(activity);
                state.unboundButton = ConfigUtils.createButton(activity, activity.getString(R.string.remote_trust_status_unbound));
                state.unboundButton.setTextSize(12.0f);
                state.unboundButton.setMaxLines(1);
                state.unboundButton.setEllipsize(TextUtils.TruncateAt.END);
                state.unboundButton.setStrokeWidth(ConfigUtils.dp(activity, 1));
                state.statusContainer.addView(state.unboundButton, ConfigUtils.createWrapParams());
                state.addButton = ConfigUtils.createButton(activity, activity.getString(R.string.remote_trust_add_short));
                state.statusContainer.addView(state.addButton, ConfigUtils.createFixedParams(54, 34, activity));
                state.serviceEntryButton = ConfigUtils.createIconButtonWithDrawable(R.drawable.ic_remote_settings, activity, activity.getString(R.string.remote_trust_service_entry));
                state.statusContainer.addView(state.serviceEntryButton, ConfigUtils.createFixedParams(38, 34, activity));
                state.backDevicesButton = ConfigUtils.createButton(activity, activity.getString(R.string.remote_trust_back_devices));
                state.backDevicesButton.setTextSize(12.0f);
                // The back-to-devices button starts hidden; nothing in this branch makes it
                // visible.
                state.backDevicesButton.setVisibility(View.GONE);
                state.statusContainer.addView(state.backDevicesButton, ConfigUtils.createFixedParams(58, 34, activity));
                MarginParams statusParams = ConfigUtils.createMatchParams();
                ConfigUtils.setTopMargin(statusParams, 6);
                state.root.addView(state.statusContainer, statusParams);
                state.scrollView = new NestedScrollView(activity);
                // With fill viewport off, the list keeps its wrap-content height instead of being
                // stretched to the scroll view's height.
                state.scrollView.setFillViewport(false);
                state.listLayout = new LinearLayoutCompat(activity);
                state.listLayout.setOrientation(1);
                state.scrollView.addView(state.listLayout, new ViewGroup.LayoutParams(-1, -2));
                MarginParams scrollParams = ConfigUtils.createMatchParams();
                ConfigUtils.setTopMargin(scrollParams, 10);
                state.root.addView(state.scrollView, scrollParams);
                // Inflated with listLayout as the parent for layout params but with attachToRoot
                // false, so the input is not yet added to the list.
                state.inputLayout = (TextInputLayout) LayoutInflater.from(activity).inflate(R.layout.view_remote_trust_server_input, state.listLayout, false);
                state.serverInput = (TextInputEditText) state.inputLayout.findViewById(R.id.server);
                state.serverInput.setSelectAllOnFocus(false);
                state.serverInput.setHorizontallyScrolling(true);
                state.serverInput.setHorizontalScrollBarEnabled(true);
                state.serverInput.setVerticalScrollBarEnabled(false);
                state.serverInput.setOnTouchListener(new TouchDispatcher(state.serverInput, 6));
                state.enableCheckBox = new MaterialCheckBox(activity);
                state.enableCheckBox.setText(R.string.remote_trust_enable);
                state.enableCheckBox.setTextSize(14.0f);
                state.enableCheckBox.setButtonTintList(ConfigManager.getColorStateList(activity, R.color.dialog_checkbox_tint));
                state.enableCheckBox.setPadding(0, 0, 0, 0);
                // Both checkboxes start checked and are created here without being placed in any
                // layout.
                state.enableCheckBox.setChecked(true);
                state.keepOnlineCheckBox = new MaterialCheckBox(activity);
                state.keepOnlineCheckBox.setText(R.string.remote_trust_keep_online);
                state.keepOnlineCheckBox.setTextSize(14.0f);
                state.keepOnlineCheckBox.setButtonTintList(ConfigManager.getColorStateList(activity, R.color.dialog_checkbox_tint));
                state.keepOnlineCheckBox.setPadding(0, 0, 0, 0);
                state.keepOnlineCheckBox.setChecked(true);
                // The dialog is created and stored on the state before the RemoteTask actions and
                // bindState are set up, so they see a state that already holds it.
                AlertDialog configDialog = ThemeUtil.createBuilder(activity).setView(state.root).create();
                state.dialog = configDialog;
                state.refreshCallback = refreshAction;
                // Static weak references let other code find the activity and state without
                // keeping them alive once they are otherwise released.
                ConfigUtils.contextRef = new WeakReference<>(activity);
                ConfigUtils.stateRef = new WeakReference<>(state);
                // The bind task takes state then activity, while codes 4, 5 and 6 take activity
                // then state; the code selects each task's behaviour.
                state.bindAction = new RemoteTask(state, activity, 3);
                state.enableAction = new RemoteTask(activity, state, 4);
                state.closeAction = new RemoteTask(activity, state, 5);
                state.addAction = new RemoteTask(activity, state, 6);
                // Called only after the dialog, refresh callback and all four actions are assigned
                // on the state.
                ConfigUtils.bindState(activity, state);
                configDialog.setOnShowListener(new DialogShowListener3(activity, configDialog, state, 3));
                configDialog.setOnDismissListener(new DismissListener2(state, 2));
                // A touch outside does not close the dialog; back and the close button still can.
                configDialog.setCanceledOnTouchOutside(false);
                configDialog.show();
                return;
            }
            case 17: {
                RefreshAction refreshAction = new RefreshAction(fragment, 0);
                BaseActivity activity = fragment.requireBaseActivity();
                // Shown on the activity's support fragment manager with the refresh callback set
                // before show.
                CloudFragment cloudFragment = new CloudFragment();
                cloudFragment.callback = refreshAction;
                cloudFragment.show(activity.getSupportFragmentManager(), null);
                return;
            }
            // Any code other than 0 to 17 opens ConfigFragment2 on the parent fragment manager
            // with a refresh callback.
            default: {
                    RefreshAction refreshAction = new RefreshAction(fragment, 0);
                    ConfigFragment2 configFragment = new ConfigFragment2();
                    configFragment.callback = refreshAction;
                    configFragment.show(fragment.getParentFragmentManager(), null);
                return;
            }
        }
    }
}
