/*
 * Click handler, usable on a view or a dialog button, that acts on one URL according to an action
 * code. Code 0 opens it with an ACTION_VIEW intent. Code 1 and any code above 2 copy it to the
 * clipboard under different labels. Code 2 first asks ManageService whether a battery prompt is
 * needed; if so, it inflates and shows a dialog whose buttons carry on from there, and otherwise
 * it opens the URL directly. A missing browser, or a missing clipboard service, ends with a toast
 * or with no action, and nothing is thrown.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.tornerix.android.tv.service.ManageService;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public final class LinkClickListener implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Fixed per instance. It selects the branch in onClick(View).
     */
    public final int action;
    public final BaseActivity context;
    public final String url;

    public LinkClickListener(BaseActivity activity, String url, int actionType) {
        this.action = actionType;
        this.context = activity;
        this.url = url;
    }

    // As a dialog button: the same action as a click.
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        onClick((View) null);
    }

    @Override
    public final void onClick(View v) {
        int type = this.action;
        BaseActivity activity = this.context;
        String targetUrl = this.url;

        switch (type) {
            case 0:
                try {
                    // When no activity can handle the URL, ActivityNotFoundException is caught and
                    // only a toast appears.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(targetUrl)));
                } catch (ActivityNotFoundException e) {
                    PlaybackHelper.showToastResource(R.string.debug_log_no_browser);
                }
                break;

            case 1:
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                // getSystemService can return null. In that case nothing is copied and no toast is
                // shown.
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText(activity.getString(R.string.setting_debug_log), targetUrl);
                    clipboard.setPrimaryClip(clip);
                    PlaybackHelper.showToastResource(R.string.debug_log_url_copied);
                }
                break;

            case 2:
                if (ManageService.needsBatteryPrompt(activity)) {
                    // Created before the dialog so the open-anyway button's listener can use it.
                    StreamPump pump = new StreamPump(activity, targetUrl, 12);
                    View root = LayoutInflater.from(activity).inflate(R.layout.dialog_manage_page_battery, null, false);
                    // id is set to the view about to be looked up before each lookup. When a
                    // lookup fails, id therefore names the first missing view, and the error
                    // report below uses it.
                    int id = R.id.contentScroll;
                    NestedScrollView scrollView = (NestedScrollView) ViewFinder.find(root, R.id.contentScroll);
                    if (scrollView != null) {
                        id = R.id.footer;
                        LinearLayoutCompat footer = (LinearLayoutCompat) ViewFinder.find(root, R.id.footer);
                        if (footer != null) {
                            id = R.id.message;
                            MaterialTextView messageView = (MaterialTextView) ViewFinder.find(root, R.id.message);
                            if (messageView != null) {
                                id = R.id.openAnyway;
                                MaterialButton openAnywayBtn = (MaterialButton) ViewFinder.find(root, R.id.openAnyway);
                                if (openAnywayBtn != null) {
                                    id = R.id.openSettings;
                                    MaterialButton openSettingsBtn = (MaterialButton) ViewFinder.find(root, R.id.openSettings);
                                    if (openSettingsBtn != null) {
                                        id = R.id.title;
                                        MaterialTextView titleView = (MaterialTextView) ViewFinder.find(root, R.id.title);
                                        if (titleView != null) {
                                            LinearLayoutCompat rootLayout = (LinearLayoutCompat) root;
                                            String appName = ManageService.getDisplayName(activity);
                                            messageView.setText(activity.getString(R.string.manage_page_battery_message, appName));
                                            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
                                            // The scroll area is capped at the smaller of 360 dp
                                            // and 42% of the screen height. Example: a 1080-pixel
                                            // screen gives round(453.6) = 454, which is used when
                                            // 360 dp is larger than that.
                                            lp.height = Math.min(DisplayUtil.dp(360), Math.round(DisplayUtil.screenHeight(activity) * 0.42f));
                                            scrollView.setLayoutParams(lp);
                                            Dialog dialog = Prefs.createDialog(activity, null, rootLayout, null, null, null, null, null, null, 0.7f, 0.92f, 680);
                                            openAnywayBtn.setOnClickListener(new ActionClickListener2(dialog, pump, 0));
                                            openSettingsBtn.setOnClickListener(new DialogDismissListener(activity, dialog, 2));
                                            // The dialog is shown before focus is requested,
                                            // because the button must be in an attached window to
                                            // take focus.
                                            dialog.show();
                                            openSettingsBtn.requestFocus();
                                            // Returning here keeps the missing-view report below
                                            // from running once the dialog is up.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a view lookup returned null. The resource name of the
                    // recorded id is reported instead of showing the dialog.
                    String missingId = root.getResources().getResourceName(id);
                    ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
                } else {
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(targetUrl)));
                    } catch (ActivityNotFoundException e) {
                        PlaybackHelper.showToastResource(R.string.manage_page_no_browser);
                    }
                }
                break;

            // Any action value other than 0, 1 and 2 copies the URL, under the manage-page label.
            default:
                ClipboardManager mgr = (ClipboardManager) activity.getSystemService("clipboard");
                if (mgr != null) {
                    ClipData clip = ClipData.newPlainText(activity.getString(R.string.setting_manage_page), targetUrl);
                    mgr.setPrimaryClip(clip);
                    PlaybackHelper.showToastResource(R.string.manage_page_url_copied);
                }
                break;
        }
    }
}
