/*
 * Handles clicks on the remote trust settings screen, with each listener instance bound to one
 * control through the action code given at construction. Each branch reads or changes the shared
 * ConfigState, which holds the server input, the enable checkbox, the bind code, the step and the
 * shown lists. Several branches end by calling ConfigUtils.updateViews so the screen redraws from
 * that state. Toggling enablement saves the profile through RemoteStore and starts or stops the
 * RemoteAgent. The add-device branch builds and shows a dialog wired to the same state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.remote.RemoteAgent;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public final class RemoteTrustClickListener2 implements View.OnClickListener {

    /**
     * Selects the branch in onClick: values 0 to 5 each pick a case, and any other value runs the
     * default reload branch.
     */
    public final int action;
    public final ConfigState state;
    public final BaseActivity activity;

    /**
     * Both constructors store the same three fields and differ only in argument order, so they
     * behave identically.
     */
    public RemoteTrustClickListener2(BaseActivity baseActivity, ConfigState remoteTrustState, int i) {
        this.action = i;
        this.activity = baseActivity;
        this.state = remoteTrustState;
    }

    public RemoteTrustClickListener2(ConfigState remoteTrustState, BaseActivity baseActivity, int i) {
        this.action = i;
        this.state = remoteTrustState;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // z starts true; case 2 turns it into the current enabled state, and case 5 turns it into
        // whether no profile exists.
        boolean z = true;
        BaseActivity baseActivity = this.activity;
        ConfigState remoteTrustState3 = this.state;
        switch (i) {
            case 0:
                View view2 = remoteTrustState3.serverInput;
                if (view2 != null) {
                    view2.requestFocusFromTouch();
                    // Focus is requested first, and the deferred action then runs on the input
                    // after an 80 ms delay rather than immediately.
                    view2.postDelayed(new DeferredAction2((Context) baseActivity, view2, 6), 80L);
                }
                return;
            case 1:
                // TextUtils.isEmpty covers both null and empty, so nothing is copied without a
                // bind code.
                if (!TextUtils.isEmpty(remoteTrustState3.bindCode)) {
                    ConfigUtils.copyText((Context) baseActivity, baseActivity.getString(R.string.setting_remote_trust), remoteTrustState3.bindCode, R.string.remote_trust_bind_code_copied);
                }
                return;
            case 2:
                RemoteModels.RemoteProfile findProfile = ConfigUtils.getProfile(remoteTrustState3);
                // Without a stored profile, the checkbox is the only record of the current state.
                // With one, the profile's enabled flag decides, so z stays true only when the
                // profile is enabled.
                if (findProfile == null) {
                    z = remoteTrustState3.enableCheckBox.isChecked();
                } else if (!findProfile.enabled) {
                    z = false;
                }
                // Example: a profile with enabled true gives z true and z2 false. The checkbox
                // unchecks, the profile is saved disabled, the lists are cleared and the agent
                // stops.
                boolean z2 = !z;
                remoteTrustState3.enableCheckBox.setChecked(z2);
                // With no profile only the checkbox flips: nothing is stored and the agent is left
                // alone.
                if (findProfile != null) {
                    findProfile.enabled = z2;
                    // keepOnline is set true on every toggle, whether switching on or off.
                    findProfile.keepOnline = true;
                    RemoteStore.upsertProfile(findProfile);
                    // The shown groups and devices are dropped only when switching off.
                    if (z) {
                        remoteTrustState3.groupList.clear();
                        remoteTrustState3.deviceList.clear();
                    }
                    if (z2) {
                        RemoteAgent.get().start();
                    } else {
                        RemoteAgent.get().stop();
                    }
                }
                ConfigUtils.updateViews(baseActivity, remoteTrustState3);
                return;
            case 3:
                // Flips the expanded flag; the following redraw applies it.
                remoteTrustState3.expanded = !remoteTrustState3.expanded;
                ConfigUtils.updateViews(baseActivity, remoteTrustState3);
                return;
            case 4:
                ConfigState remoteTrustState4 = this.state;
                RemoteModels.RemoteProfile findProfile2 = ConfigUtils.getProfile(remoteTrustState4);
                BaseActivity baseActivity2 = this.activity;
                // Without a profile no device can be added, so the screen moves to step 2 instead
                // of opening the dialog.
                if (findProfile2 == null) {
                    remoteTrustState4.trustStep = 2;
                    ConfigUtils.updateViews(baseActivity2, remoteTrustState4);
                    return;
                }
                if (ConfigUtils.getProfile(remoteTrustState4) == null) {
                    remoteTrustState4.trustStep = 2;
                    ConfigUtils.updateViews(baseActivity2, remoteTrustState4);
                    MessageUtil.showToastResource(R.string.remote_trust_no_profile);
                    return;
                }
                View dialogView = LayoutInflater.from(baseActivity2).inflate(R.layout.dialog_remote_trust_add_device, null, false);
                // Tracks which required child view is missing, for the error message
                int missingId = R.id.alias;
                // Each lookup advances missingId before checking. If, for example, the code field
                // is absent, the failure names R.id.code. The dialog is built only when every
                // required view exists.
                TextInputEditText aliasInput = (TextInputEditText) ViewFinder.findChildViewById(dialogView, R.id.alias);
                if (aliasInput != null) {
                    missingId = R.id.aliasLayout;
                    if ((TextInputLayout) ViewFinder.findChildViewById(dialogView, R.id.aliasLayout) != null) {
                        missingId = R.id.code;
                        TextInputEditText codeInput = (TextInputEditText) ViewFinder.findChildViewById(dialogView, R.id.code);
                        if (codeInput != null) {
                            missingId = R.id.codeLayout;
                            if ((TextInputLayout) ViewFinder.findChildViewById(dialogView, R.id.codeLayout) != null) {
                                missingId = R.id.negative;
                                MaterialButton negativeButton = (MaterialButton) ViewFinder.findChildViewById(dialogView, R.id.negative);
                                if (negativeButton != null) {
                                    missingId = R.id.positive;
                                    MaterialButton positiveButton = (MaterialButton) ViewFinder.findChildViewById(dialogView, R.id.positive);
                                    if (positiveButton != null) {
                                        missingId = R.id.title;
                                        if ((MaterialTextView) ViewFinder.findChildViewById(dialogView, R.id.title) != null) {
                                            LinearLayoutCompat root = (LinearLayoutCompat) dialogView;
                                            // The binding groups the root and the looked-up inputs
                                            // and buttons so the listeners below share one
                                            // reference to them.
                                            AudioRouteListener binding = new AudioRouteListener(root, aliasInput, codeInput, negativeButton, positiveButton);
                                            CustomDialog create = DialogBuilders.from(baseActivity2).setView(root).create();
                                            negativeButton.setOnClickListener(new DialogDismissListener(create, 0));
                                            // The positive handler receives the binding, dialog,
                                            // activity and state, which ties the confirm action to
                                            // this screen's ConfigState.
                                            positiveButton.setOnClickListener(new ClickHandler3(8, binding, create, baseActivity2, remoteTrustState4));
                                            aliasInput.setOnEditorActionListener(new EditorActionListener(binding, 13));
                                            create.setOnShowListener(new DialogShowListener3(baseActivity2, create, binding, 1));
                                            // Touches outside the dialog do not cancel it.
                                            create.setCanceledOnTouchOutside(false);
                                            create.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into a
                // readable resource name for the message.
                Errors.fail("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
                return;
            case 5:
                ConfigState remoteTrustState5 = this.state;
                // needsSetup ends true only when no profile exists.
                if (ConfigUtils.getProfile(remoteTrustState5) != null) {
                    z = false;
                }
                remoteTrustState5.needsSetup = z;
                // trustStep toggles: 2 becomes 0, and any other value, such as 0 or 1, becomes 2.
                remoteTrustState5.trustStep = remoteTrustState5.trustStep == 2 ? 0 : 2;
                ConfigUtils.updateViews(baseActivity, remoteTrustState5);
                return;
            default:
                Context context = (Context) baseActivity;
                // The saved server URL is loaded into the input first, then overwritten below when
                // a profile is found.
                ConfigUtils.loadServerUrl(context, remoteTrustState3.serverInput);
                RemoteModels.RemoteProfile findProfile3 = ConfigUtils.getProfile(remoteTrustState3);
                if (findProfile3 == null) {
                    // Falls back to the first stored profile when the state matches none.
                    findProfile3 = RemoteStore.firstProfile();
                }
                if (findProfile3 != null) {
                    // Prefers serverUrl and uses serverOrigin only when serverUrl is null or
                    // empty.
                    remoteTrustState3.serverInput.setText(TextUtils.isEmpty(findProfile3.serverUrl) ? findProfile3.serverOrigin : findProfile3.serverUrl);
                    remoteTrustState3.enableCheckBox.setChecked(findProfile3.enabled);
                }
                // Resets to step 0 with setup cleared, whether or not any profile was found.
                remoteTrustState3.needsSetup = false;
                remoteTrustState3.trustStep = 0;
                ConfigUtils.updateViews(context, remoteTrustState3);
                return;
        }
    }
}
