/*
 * Handles clicks on the remote trust screens by dispatching on an action code fixed at
 * construction, working on a shared ConfigState and a context that most branches cast to
 * BaseActivity. The small branches flip a flag on the state and redraw through
 * ConfigUtils.updateViews, copy text, open an input dialog, or post a RemoteTask. The larger
 * branches build dialogs: a sync confirmation, a QR code for a setup address on the local proxy,
 * and a configuration editor laid out in code whose buttons each get their own listener. The scan
 * branch stores weak references to the activity and state in ConfigUtils before starting
 * ScanActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.ui.activity.ScanActivity;
import com.github.catvod.Proxy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.zxing.common.BitMatrix;
import com.lanmo.android.lab.R;

import java.lang.ref.WeakReference;

public final class RemoteTrustClickListener3 implements View.OnClickListener {

    public final Context context;
    public final ConfigState state;
    /**
     * Chooses the branch in onClick: 0 to 13 each have a case, and any other value builds the
     * configuration editor dialog.
     */
    public final int action;

    /**
     * Takes the state before the context; the constructor at the end of the class takes the
     * context first, and both store the same three values.
     */
    public RemoteTrustClickListener3(ConfigState state, Context context, int action) {
        this.action = action;
        this.state = state;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Context context = this.context;
                ConfigState holder = this.state;
                // The context must be a BaseActivity here, or the cast throws ClassCastException.
                BaseActivity activity = (BaseActivity) context;
                RemoteModels.RemoteProfile profile = ConfigUtils.getProfile(holder);
                RemoteSite site = ConfigUtils.findSite(profile, holder);
                // With no profile or no site selected, only a toast is shown.
                if (profile != null && site != null) {
                    RemoteModels.RemoteDevice device = site.device;
                    // An already trusted site goes straight to mode 1 with its command log filled
                    // in and the views redrawn, with no dialog.
                    if (ConfigUtils.isTrusted(profile, site)) {
                        holder.mode = 1;
                        holder.commandLog = ConfigUtils.buildLog(profile, site);
                        ConfigUtils.updateViews(activity, holder);
                    } else if (TextUtils.equals(profile.deviceId, device.deviceId)) {
                        MessageUtil.showToastResource(R.string.remote_trust_sync_self_forbidden);
                    } else {
                        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_remote_trust_confirm, null, false);
                        int missingId;
                        // The required views are checked in the order message, negative, positive,
                        // title. The first one missing sets missingId, and control falls through
                        // to Errors.fail.
                        TextView messageView = (MaterialTextView) TimeUtils.findView(contentView, R.id.message);
                        if (messageView != null) {
                            View cancelButton = (MaterialButton) TimeUtils.findView(contentView, R.id.negative);
                            if (cancelButton != null) {
                                View confirmButton = (MaterialButton) TimeUtils.findView(contentView, R.id.positive);
                                if (confirmButton != null) {
                                    TextView titleView = (MaterialTextView) TimeUtils.findView(contentView, R.id.title);
                                    if (titleView != null) {
                                        LinearLayoutCompat contentRoot = (LinearLayoutCompat) contentView;
                                        titleView.setText(R.string.remote_trust_action_sync);
                                        messageView.setText(activity.getString(R.string.remote_trust_sync_confirm, ConfigUtils.deviceName(device)));
                                        // The negative button closes through DialogDismissListener
                                        // kind 2, and the positive button hands the dialog,
                                        // activity, state and site to ClickHandler3 kind 10.
                                        CustomDialog dialog = DialogBuilders.from(activity).setView(contentRoot).create();
                                        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 2));
                                        confirmButton.setOnClickListener(new ClickHandler3(10, dialog, activity, holder, site));
                                        dialog.setOnShowListener(new DialogShowListener(activity, dialog, 0));
                                        // Touching outside the dialog does not close it.
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.show();
                                        return;
                                    }
                                    missingId = R.id.title;
                                } else {
                                    missingId = R.id.positive;
                                }
                            } else {
                                missingId = R.id.negative;
                            }
                        } else {
                            missingId = R.id.message;
                        }
                        // The message carries the full resource name of the missing ID; with only
                        // the positive button absent, it names R.id.positive.
                        Errors.fail("Missing required view with ID: " + contentView.getResources().getResourceName(missingId));
                    }
                } else {
                    MessageUtil.showToastResource(R.string.remote_trust_no_device_selected);
                }
                return;
            }
            case 1: {
                Context context2 = this.context;
                ConfigState holder2 = this.state;
                // Opens the page through ConfigUtils using the activity and state.
                ConfigUtils.openPage((BaseActivity) context2, holder2);
                return;
            }
            case 2: {
                Context context3 = this.context;
                ConfigState holder3 = this.state;
                BaseActivity activity2 = (BaseActivity) context3;
                // The work is posted to the main thread as RemoteTask kind 9, not run inside the
                // click.
                App.post(new RemoteTask(activity2, holder3, 9));
                return;
            }
            case 3: {
                ConfigState holder15 = this.state;
                Context context15 = this.context;
                // Flips expanded and redraws, so each click alternates between the two layouts
                // that updateViews draws from this flag.
                holder15.expanded = !holder15.expanded;
                ConfigUtils.updateViews(context15, holder15);
                return;
            }
            case 4: {
                Context context6 = this.context;
                ConfigState holder6 = this.state;
                BaseActivity activity6 = (BaseActivity) context6;
                // Hands RemoteTask kind 2 to the confirmation dialog, together with the reset
                // title, the clear message and the confirm label.
                ChoiceDialog.showConfirmation(activity6, R.string.remote_trust_reset_local, activity6.getString(R.string.remote_trust_clear_message), R.string.dialog_confirm, new RemoteTask(activity6, holder6, 2));
                return;
            }
            case 5: {
                Context context7 = this.context;
                ConfigState holder7 = this.state;
                // Copies the command log under its title label and reports with the copied toast;
                // action 7 follows the same pattern for the diagnostics text.
                ConfigUtils.copyText(context7, context7.getString(R.string.remote_trust_command_log_title), holder7.commandLog, R.string.remote_trust_result_copied);
                return;
            }
            case 6: {
                ConfigState holder5 = this.state;
                Context context5 = this.context;
                // Sets synced to true and redraws; this branch never sets it back to false.
                holder5.synced = true;
                ConfigUtils.updateViews(context5, holder5);
                return;
            }
            case 7: {
                Context context14 = this.context;
                ConfigState holder14 = this.state;
                // Copies the diagnostics text under the remote trust setting label.
                ConfigUtils.copyText(context14, context14.getString(R.string.setting_remote_trust), holder14.diagnostics, R.string.remote_trust_diagnostics_copied);
                return;
            }
            case 8: {
                Context context10 = this.context;
                ConfigState holder10 = this.state;
                BaseActivity activity10 = (BaseActivity) context10;
                ConfigManager.proxyServer.startProxyServer();
                String serverUrl = "http://" + Device.lanAddress() + ":" + Proxy.getPort() + "/remote/trust/setup";
                View contentView10 = LayoutInflater.from(activity10).inflate(R.layout.dialog_remote_trust_qr, null, false);
                // missingId starts at R.id.title because the title check assigns nothing: a
                // missing title leaves this value, image and negative set their own IDs in their
                // else branches, and value is assigned just before its own check.
                int missingId = R.id.title;
                AppCompatImageView qrImage = (ShapeableImageView) TimeUtils.findView(contentView10, R.id.image);
                if (qrImage != null) {
                    MaterialButton cancelButton10 = (MaterialButton) TimeUtils.findView(contentView10, R.id.negative);
                    if (cancelButton10 != null) {
                        if ((MaterialTextView) TimeUtils.findView(contentView10, R.id.title) != null) {
                            missingId = R.id.value;
                            TextView urlView = (MaterialTextView) TimeUtils.findView(contentView10, R.id.value);
                            if (urlView != null) {
                                LinearLayoutCompat contentRoot10 = (LinearLayoutCompat) contentView10;
                                Bitmap qrBitmap = null;
                                // If encoding throws, qrBitmap stays null, so the image view is
                                // cleared while the address text still shows.
                                try {
                                    BitMatrix qrMatrix = JsonUtils.encodeQr(serverUrl);
                                    // Margin: smaller coordinate of the first dark module, scanning row by row.
                                    int margin = 0;
                                    search:
                                    for (int y = 0; y < qrMatrix.getHeight(); y++) {
                                        for (int x = 0; x < qrMatrix.getWidth(); x++) {
                                            if (qrMatrix.get(x, y)) {
                                                // If the first dark module found is at (4, 4),
                                                // margin is 4; if it were at (6, 4), Math.min would
                                                // still give 4.
                                                margin = Math.min(x, y);
                                                break search;
                                            }
                                        }
                                    }
                                    // Length of the dark run that starts at the margin on that row.
                                    int finderWidth = 0;
                                    // Walks right along row margin starting at column margin. With
                                    // dark cells at x = 4 through 10 and a light cell at 11,
                                    // finderWidth is 11 - 4 = 7. If the row stays dark to the
                                    // edge, there is no break and finderWidth keeps 0.
                                    for (int x = margin; x < qrMatrix.getWidth(); x++) {
                                        if (!qrMatrix.get(x, margin)) {
                                            finderWidth = x - margin;
                                            break;
                                        }
                                    }
                                    // The matrix, margin and dark-run length all go to
                                    // createQrBitmap.
                                    qrBitmap = JsonUtils.createQrBitmap(qrMatrix, margin, finderWidth);
                                } catch (Exception e) {
                                }
                                qrImage.setImageBitmap(qrBitmap);
                                urlView.setText(serverUrl);
                                CustomDialog dialog10 = DialogBuilders.from(activity10).setView(contentRoot10).create();
                                cancelButton10.setOnClickListener(new DialogDismissListener(dialog10, 3));
                                // StateDismissListener kind 1 receives both the state and this
                                // dialog for the dismiss.
                                dialog10.setOnDismissListener(new StateDismissListener(holder10, dialog10, 1));
                                dialog10.setOnShowListener(new DialogShowListener(activity10, dialog10, 1));
                                dialog10.setCanceledOnTouchOutside(false);
                                dialog10.show();
                                // The dialog is stored on the state after it is shown.
                                // DismissListener2 kind 2 later dismisses state.dialog if it is
                                // still showing.
                                holder10.dialog = dialog10;
                                return;
                            }
                        }
                    } else {
                        missingId = R.id.negative;
                    }
                } else {
                    missingId = R.id.image;
                }
                // Reached when the image, negative, title or value view is missing; after the
                // failure call, nothing is shown.
                Errors.fail("Missing required view with ID: " + contentView10.getResources().getResourceName(missingId));
                return;
            }
            case 9: {
                Context context9 = this.context;
                ConfigState holder9 = this.state;
                Context activity9 = (BaseActivity) context9;
                try {
                    // Reading a static field loads ScanActivity inside the try.
                    int scanActivityRequestCode = ScanActivity.REQUEST_CODE;
                    // Weak references keep neither the activity nor the state alive if the scan
                    // outlives them. Both are set before startActivity.
                    ConfigUtils.scanContext = new WeakReference<>(activity9);
                    ConfigUtils.scanState = new WeakReference<>(holder9);
                    activity9.startActivity(new Intent(activity9, ScanActivity.class));
                } catch (Throwable e) {
                    ConfigUtils.clearState(holder9);
                    MessageUtil.showToastResource(R.string.remote_trust_scan_unavailable);
                }
                return;
            }
            case 10: {
                ConfigState holder13 = this.state;
                Context context13 = this.context;
                // Flips editing and redraws, so the same button enters and leaves edit mode.
                holder13.editing = !holder13.editing;
                ConfigUtils.updateViews(context13, holder13);
                return;
            }
            case 11: {
                ConfigState holder12 = this.state;
                Context context12 = this.context;
                // Leaves editing and returns to mode 0 in a single redraw, undoing the mode 1 set
                // by a trusted sync.
                holder12.editing = false;
                holder12.mode = 0;
                ConfigUtils.updateViews(context12, holder12);
                return;
            }
            case 12: {
                Context context8 = this.context;
                ConfigState holder8 = this.state;
                // Actions 12 and 13 open the same input dialog with their own title and hint.
                // Search uses key action.search with field word, and push uses action.push with
                // field url.
                ConfigUtils.showInputDialog((BaseActivity) context8, holder8, R.string.remote_trust_action_search, R.string.remote_trust_search_keyword, "action.search", "word");
                return;
            }
            case 13: {
                Context context11 = this.context;
                ConfigState holder11 = this.state;
                ConfigUtils.showInputDialog((BaseActivity) context11, holder11, R.string.remote_trust_action_push, R.string.remote_trust_push_url, "action.push", "url");
                return;
            }
            default: {
                Context context4 = this.context;
                ConfigState holder4 = this.state;
                BaseActivity activity4 = (BaseActivity) context4;
                // Builds the configuration editor in code: a vertical root with 16 dp left and
                // right padding and 14 dp top and bottom padding, on a white background with
                // rounded corners.
                LinearLayoutCompat contentRoot = new LinearLayoutCompat(activity4);
                contentRoot.setOrientation(1);
                contentRoot.setPadding(ConfigUtils.dp(activity4, 16), ConfigUtils.dp(activity4, 14), ConfigUtils.dp(activity4, 16), ConfigUtils.dp(activity4, 14));
                contentRoot.setBackground(ConfigUtils.createRoundBackground(activity4, "#FFFFFF", 0, 16));
                // The LabFormViews holder starts with no items, empty strings, zero lengths and
                // visible set. The views created below are stored on it so the listeners share
                // them.
                LabFormViews holder = new LabFormViews();
                holder.items = new JsonArray();
                holder.token = "";
                holder.title = "";
                holder.subtitle = "";
                holder.maxLength = 0;
                holder.hint = "";
                holder.errorText = "";
                holder.minLength = 0;
                holder.visible = true;
                holder.row2 = ConfigUtils.createRow(activity4);
                holder.label1 = ConfigUtils.createText(activity4, activity4.getString(R.string.remote_trust_action_config), 18, "#202124", true);
                holder.row2.addView(holder.label1, ConfigUtils.createWeightParams());
                holder.button4 = ConfigUtils.createButton(activity4, activity4.getString(R.string.remote_trust_back_devices));
                holder.button4.setTextSize(12.0f);
                // Visibility 8 is GONE, so this back button starts hidden; row5 below also starts
                // hidden.
                holder.button4.setVisibility(8);
                holder.row2.addView(holder.button4, ConfigUtils.createFixedParams(58, 34, activity4));
                contentRoot.addView(holder.row2, ConfigUtils.createMatchParams());
                holder.toggleGroup = new MaterialButtonToggleGroup(activity4);
                // Single selection with selection required keeps exactly one of the three type
                // buttons checked, and button1 is the initial choice.
                holder.toggleGroup.setSingleSelection(true);
                holder.toggleGroup.setSelectionRequired(true);
                holder.button1 = ConfigUtils.createToggleButton(activity4, R.string.remote_trust_config_type_vod);
                holder.button2 = ConfigUtils.createToggleButton(activity4, R.string.remote_trust_config_type_live);
                holder.button3 = ConfigUtils.createToggleButton(activity4, R.string.remote_trust_config_type_wall);
                // Each toggle button gets a generated view ID before it is checked and added to
                // the group.
                holder.button1.setId(View.generateViewId());
                holder.button2.setId(View.generateViewId());
                holder.button3.setId(View.generateViewId());
                holder.button1.setChecked(true);
                holder.toggleGroup.addView(holder.button1, ConfigUtils.createWeightParams());
                holder.toggleGroup.addView(holder.button2, ConfigUtils.createWeightParams());
                holder.toggleGroup.addView(holder.button3, ConfigUtils.createWeightParams());
                MarginParams toggleParams = ConfigUtils.createMatchParams();
                ConfigUtils.setTopMargin(toggleParams, 10);
                contentRoot.addView(holder.toggleGroup, toggleParams);
                holder.row3 = ConfigUtils.createRow(activity4);
                holder.label2 = ConfigUtils.createText(activity4, activity4.getString(R.string.remote_trust_config_manage_hint), 13, "#5F6368", false);
                holder.row3.addView(holder.label2, ConfigUtils.createWeightParams());
                holder.button7 = ConfigUtils.createButton(activity4, activity4.getString(R.string.remote_trust_refresh_short));
                holder.row3.addView(holder.button7, ConfigUtils.createFixedParams(72, 34, activity4));
                holder.button5 = ConfigUtils.createButton(activity4, activity4.getString(R.string.remote_trust_back_devices));
                holder.row3.addView(holder.button5, ConfigUtils.createFixedParams(64, 34, activity4));
                MarginParams row3Params = ConfigUtils.createMatchParams();
                ConfigUtils.setTopMargin(row3Params, 8);
                contentRoot.addView(holder.row3, row3Params);
                holder.row5 = ConfigUtils.createRow(activity4);
                holder.button8 = ConfigUtils.createPrimaryButton(activity4, activity4.getString(R.string.remote_trust_config_upsert_short));
                holder.row5.addView(holder.button8, ConfigUtils.createWeightParams());
                holder.button9 = ConfigUtils.createButton(activity4, activity4.getString(R.string.remote_trust_back_devices));
                ViewGroup.MarginLayoutParams params = ConfigUtils.createWeightParams();
                params.setMarginStart(ConfigUtils.dp(activity4, 6));
                holder.row5.addView(holder.button9, params);
                holder.row5.setVisibility(8);
                MarginParams row5Params = ConfigUtils.createMatchParams();
                ConfigUtils.setTopMargin(row5Params, 8);
                contentRoot.addView(holder.row5, row5Params);
                holder.row4 = ConfigUtils.createRow(activity4);
                holder.button10 = ConfigUtils.createTextButton(activity4, activity4.getString(R.string.remote_trust_config_home_short));
                holder.button6 = ConfigUtils.createPrimaryButton(activity4, activity4.getString(R.string.remote_trust_config_add));
                holder.button11 = ConfigUtils.createTextButton(activity4, activity4.getString(R.string.remote_trust_config_edit));
                holder.button12 = ConfigUtils.createButton(activity4, activity4.getString(R.string.remote_trust_config_delete_short));
                holder.button10.setTextSize(12.0f);
                holder.button6.setTextSize(12.0f);
                holder.button11.setTextSize(12.0f);
                holder.button12.setTextSize(12.0f);
                // Only the delete button gets red text and a lighter red stroke.
                holder.button12.setTextColor(Color.parseColor("#B3261E"));
                holder.button12.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#F2B8B5")));
                holder.row4.addView(holder.button10, ConfigUtils.createWeightParams());
                ViewGroup.MarginLayoutParams params2 = ConfigUtils.createWeightParams();
                params2.setMarginStart(ConfigUtils.dp(activity4, 6));
                holder.row4.addView(holder.button6, params2);
                ViewGroup.MarginLayoutParams params3 = ConfigUtils.createWeightParams();
                params3.setMarginStart(ConfigUtils.dp(activity4, 6));
                holder.row4.addView(holder.button11, params3);
                ViewGroup.MarginLayoutParams params4 = ConfigUtils.createWeightParams();
                params4.setMarginStart(ConfigUtils.dp(activity4, 6));
                holder.row4.addView(holder.button12, params4);
                MarginParams row4Params = ConfigUtils.createMatchParams();
                ConfigUtils.setTopMargin(row4Params, 8);
                contentRoot.addView(holder.row4, row4Params);
                holder.scrollView = new NestedScrollView(activity4);
                holder.scrollView.setFillViewport(false);
                // Over-scroll mode 1 is OVER_SCROLL_IF_CONTENT_SCROLLS.
                holder.scrollView.setOverScrollMode(1);
                holder.row1 = new LinearLayoutCompat(activity4);
                holder.row1.setOrientation(1);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the inner column
                // grows with its rows inside the fixed-height scroll view.
                holder.scrollView.addView(holder.row1, new ViewGroup.LayoutParams(-1, -2));
                boolean landscape = DisplayUtil.isLandscape(activity4);
                // The height is 44% of the screen in landscape and 34% in portrait. It is then
                // clamped to 220–360 dp or 190–300 dp. On a 1000 px portrait screen at 2 px per
                // dp, 34% gives 340 px, which is below the 380 px floor, so 380 is used.
                int scrollHeight = (int) (DisplayUtil.getScreenHeight(activity4) * (landscape ? 0.44f : 0.34f));
                int scrollHeightLimit = Math.max(ConfigUtils.dp(activity4, landscape ? 220 : 190), Math.min(ConfigUtils.dp(activity4, landscape ? 360 : 300), scrollHeight));
                MarginParams scrollParams = new MarginParams(-1, scrollHeightLimit);
                ConfigUtils.setTopMargin(scrollParams, 10);
                contentRoot.addView(holder.scrollView, scrollParams);
                CustomDialog dialog4 = DialogBuilders.from(activity4).setView(contentRoot).create();
                // The dialog is stored as pageHost, and holder.state is set to
                // DialogLoactionClickListene kind 23 before any button listener is attached.
                holder.pageHost = dialog4;
                holder.state = new DialogLoactionClickListene(23, holder, activity4, holder4);
                // The type buttons use ToggleTypeListener codes 0 to 2, and button5 uses code 3 of
                // the same class. The other action buttons share ConfigActionListener codes 0 to
                // 6, and button11 alone gets ActionClickListener2.
                holder.button1.setOnClickListener(new ToggleTypeListener(holder, 0));
                holder.button2.setOnClickListener(new ToggleTypeListener(holder, 1));
                holder.button3.setOnClickListener(new ToggleTypeListener(holder, 2));
                holder.button10.setOnClickListener(new ConfigActionListener(holder, activity4, holder4, 3));
                holder.button11.setOnClickListener(new ActionClickListener2(activity4, holder4, holder));
                holder.button12.setOnClickListener(new ConfigActionListener(holder, activity4, holder4, 4));
                holder.button4.setOnClickListener(new ConfigActionListener(holder, activity4, holder4, 5));
                holder.button5.setOnClickListener(new ToggleTypeListener(holder, 3));
                holder.button6.setOnClickListener(new ConfigActionListener(activity4, holder4, holder, 6));
                holder.button7.setOnClickListener(new ConfigActionListener(activity4, holder4, holder, 0));
                holder.button8.setOnClickListener(new ConfigActionListener(holder, activity4, holder4, 1));
                holder.button9.setOnClickListener(new ConfigActionListener(holder, activity4, holder4, 2));
                // ConfigShowListener receives the activity, dialog, state and form holder when the
                // dialog appears.
                dialog4.setOnShowListener(new ConfigShowListener(activity4, dialog4, holder4, holder));
                dialog4.setCanceledOnTouchOutside(false);
                dialog4.show();
                return;
            }
        }
    }

    /**
     * Stores the same three values as the first constructor, with the context first.
     */
    public RemoteTrustClickListener3(Context context, ConfigState state, int action) {
        this.action = action;
        this.context = context;
        this.state = state;
    }
}
