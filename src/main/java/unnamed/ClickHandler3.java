/*
 * Handles clicks for many dialogs and screens through one listener class. The kind chosen at
 * construction picks a branch, and the four Object slots hold that branch's inputs, which are cast
 * back on each click. Most branches read text fields, validate them, dismiss a dialog and pass the
 * work on to a task runner, a background executor or Prefs. Several dialogs are held in a
 * one-element Dialog array, so the dialog can be stored there after the listener is built. The
 * constructors fill the slots in different orders, so each kind must be built with the constructor
 * that matches its casts.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.gitcloud.GitRepo;
import com.tornerix.android.tv.gitcloud.drive.FileChange;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteTokens;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.lanmo.android.lab.R;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntUnaryOperator;

public final class ClickHandler3 implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 to 11 each have a case, and any other value runs the
     * update-settings branch.
     */
    public final int kind;
    /**
     * payload, context, data and extra are untyped slots that each branch casts to its own types,
     * so building a kind with the wrong objects fails with ClassCastException only when the view
     * is clicked.
     */
    public final Object payload;
    public final Object context;
    public final Object data;
    public final Object extra;

    /**
     * Always builds kind 6: context is the Context, payload the chooser mode string, data the
     * variable and extra the EditText that receives the picked path.
     */
    public ClickHandler3(Context context, String str, LabModels.Variable variable, EditText editText) {
        this.kind = 6;
        this.context = context;
        this.payload = str;
        this.data = variable;
        this.extra = editText;
    }

    /**
     * General form: the four objects fill payload, context, data and extra in that order.
     */
    public ClickHandler3(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.payload = obj;
        this.context = obj2;
        this.data = obj3;
        this.extra = obj4;
    }

    /**
     * Shifted form: the Dialog array goes into payload and the first three arguments into context,
     * data and extra, which matches the casts in cases 0, 2, 4 and 11.
     */
    public ClickHandler3(Object obj, Object obj2, Object obj3, Dialog[] dialogArr, int i) {
        this.kind = i;
        this.context = obj;
        this.data = obj2;
        this.extra = obj3;
        this.payload = dialogArr;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog[] dialogArr = (Dialog[]) this.payload;
                Context context = (Context) this.context;
                FragmentManager fragmentManager = (FragmentManager) this.data;
                RefreshAction refreshAction = (RefreshAction) this.extra;
                // dialogArr[0] may still be null if no dialog was stored, so dismissal is skipped
                // in that case; the delayed PostedTask kind 6 is posted either way.
                Dialog dialog = dialogArr[0];
                if (dialog != null) {
                    dialog.dismiss();
                }
                App.postDelayed(new PostedTask(6, context, fragmentManager, refreshAction), 120L);
                break;
            // Works as a single-choice group: only the clicked view is marked selected, and also
            // checked if it is a CompoundButton; every other view in the array is cleared.
            case 1:
                ApkPushPresenter apkPushPresenter = (ApkPushPresenter) this.payload;
                TextView[] textViewArr = (TextView[]) this.context;
                IntConsumer intConsumer = (IntConsumer) this.data;
                IntUnaryOperator intUnaryOperator = (IntUnaryOperator) this.extra;
                for (TextView textView : textViewArr) {
                    boolean z = textView == view;
                    textView.setSelected(z);
                    if (textView instanceof CompoundButton) {
                        ((CompoundButton) textView).setChecked(z);
                    }
                }
                // The operator maps the clicked view's id to a value for the consumer, and update
                // runs after that so the presenter sees the new value.
                intConsumer.accept(intUnaryOperator.applyAsInt(view.getId()));
                apkPushPresenter.update();
                break;
            // Creates a file from a name field and a content field. An empty name skips creation,
            // the content is encoded as UTF-8, and the dialog is dismissed in both cases.
            case 2:
                CloudFragment cloudFragment = (CloudFragment) this.context;
                ListenerHolder listenerHolder = (ListenerHolder) this.data;
                ListenerHolder listenerHolder2 = (ListenerHolder) this.extra;
                Dialog[] dialogArr2 = (Dialog[]) this.payload;
                String strD2 = ViewUtil.textOf((TextInputEditText) listenerHolder.i);
                String strD22 = ViewUtil.textOf((TextInputEditText) listenerHolder2.i);
                if (!TextUtils.isEmpty(strD2)) {
                    Object[] fileChanges = {new FileChange(strD2, strD22.getBytes(StandardCharsets.UTF_8))};
                    ArrayList changeBuffer = new ArrayList(1);
                    Object firstChange = fileChanges[0];
                    // TextUtil.l builds the change list from the single FileChange and the buffer;
                    // CreateFilesTask runs only when that list is non-empty.
                    List changes = TextUtil.l(firstChange, changeBuffer, firstChange, changeBuffer);
                    if (changes != null && !changes.isEmpty()) {
                        cloudFragment.runTask("新建文件中", new CreateFilesTask(cloudFragment, changes));
                    }
                }
                // dialogArr2[0] must be set before the click, because it is used here without a
                // null check.
                dialogArr2[0].dismiss();
                break;
            case 3:
                CloudFragment cloudFragment2 = (CloudFragment) this.payload;
                ListenerHolder listenerHolder3 = (ListenerHolder) this.context;
                Dialog dialog2 = (Dialog) this.data;
                boolean[] zArr = (boolean[]) this.extra;
                String strD23 = ViewUtil.textOf((TextInputEditText) listenerHolder3.i);
                // An empty repository name shows an error and keeps the dialog open. zArr[0] is
                // read at click time, so a value changed by another control before the click is
                // the one passed to CreateRepoTask.
                if (TextUtils.isEmpty(strD23)) {
                    ((TextInputLayout) listenerHolder3.f).setError("请输入仓库名");
                } else {
                    dialog2.dismiss();
                    cloudFragment2.runTask("创建仓库中", new CreateRepoTask(cloudFragment2, strD23, zArr[0]));
                }
                break;
            case 4:
                CloudFragment cloudFragment3 = (CloudFragment) this.context;
                ListenerHolder listenerHolder4 = (ListenerHolder) this.data;
                GitRepo gitRepo = (GitRepo) this.extra;
                Dialog[] dialogArr3 = (Dialog[]) this.payload;
                TextInputEditText textInputEditText = (TextInputEditText) listenerHolder4.i;
                TextInputLayout textInputLayout = (TextInputLayout) listenerHolder4.f;
                String strD24 = ViewUtil.textOf(textInputEditText);
                // The typed text must equal the repository's name or its full name exactly; any
                // other text shows an error and nothing is deleted. On a match the error is
                // cleared, the dialog closes and RepoTask kind 2 runs.
                if (!TextUtils.equals(strD24, gitRepo.name) && !TextUtils.equals(strD24, gitRepo.fullName)) {
                    textInputLayout.setError("仓库名不匹配");
                } else {
                    textInputLayout.setError(null);
                    dialogArr3[0].dismiss();
                    cloudFragment3.runTask("删除仓库中", new RepoTask(cloudFragment3, gitRepo, 2));
                }
                break;
            case 5:
                LabState labState = (LabState) this.payload;
                Activity activity = (Activity) this.context;
                LabModels.Variable variable = (LabModels.Variable) this.data;
                EditText editText = (EditText) this.extra;
                // Opens the chooser in directory mode only when the variable's type is
                // "directory", with the variable's filter; PickResultCallback kind 2 gets the
                // result along with the lab state, field and variable.
                FileChooser.b(activity, "directory".equals(variable.type), variable.filter, new PickResultCallback(2, labState, editText, variable));
                break;
            case 6:
                Context context2 = (Context) this.context;
                String str = (String) this.payload;
                LabModels.Variable variable2 = (LabModels.Variable) this.data;
                EditText editText2 = (EditText) this.extra;
                // Unlike case 5, the mode comes from the payload string and the result goes to a
                // TextSetter on the field. A context that is not an Activity makes the click do
                // nothing.
                if (context2 instanceof Activity) {
                    FileChooser.b((Activity) context2, "directory".equals(str), variable2.filter, new TextSetter(editText2, 1));
                }
                break;
            case 7:
                TrackSelectHandler trackSelectHandler = (TrackSelectHandler) this.payload;
                pr3 player = (pr3) this.context;
                TrackGroup trackGroup = (TrackGroup) this.data;
                TrackItem trackItem = (TrackItem) this.extra;
                // Nothing happens unless V0(29) is true on the player. Then new parameters are
                // built from B0 with an override for the item's group and track, l is applied with
                // the media group's type and false, and P sets the result.
                if (player.V0(29)) {
                    player.P(player.B0().a().h(new TrackOverride(trackGroup, ArrayHelper.p(trackItem.b))).l(trackItem.a.mediaGroup.type, false).b());
                    String str2 = trackItem.c;
                    // Only handler kind 0 stores the item's c in slot 1 of its string array; the
                    // dialog is dismissed for every handler kind.
                    switch (trackSelectHandler.e) {
                        case 0:
                            ((String[]) trackSelectHandler.f.t.e)[1] = str2;
                            break;
                        default:
                            break;
                    }
                    trackSelectHandler.d.y.dismiss();
                }
                break;
            case 8:
                AudioRouteListener audioRouteListener = (AudioRouteListener) this.payload;
                AlertDialog appAlertDialog = (AlertDialog) this.context;
                BaseActivity baseActivity = (BaseActivity) this.data;
                ConfigState configState = (ConfigState) this.extra;
                String strS0 = ViewUtil.textOf((TextInputEditText) audioRouteListener.k);
                // An empty code shows a toast and leaves the dialog open. Any other code closes
                // the dialog first, so the later failures (no profile, own code) only show a
                // toast.
                if (TextUtils.isEmpty(strS0)) {
                    MessageUtil.showToastResource(R.string.remote_trust_code_required);
                } else {
                    appAlertDialog.dismiss();
                    String strS02 = ViewUtil.textOf((TextInputEditText) audioRouteListener.i);
                    RemoteModels.RemoteProfile remoteProfileW = ConfigUtils.getProfile(configState);
                    if (remoteProfileW == null) {
                        MessageUtil.showToastResource(R.string.remote_trust_no_profile);
                    } else {
                        // The code is rejected with remote_trust_no_self_add when it matches this
                        // device's own bind code after trimming while that code is still valid.
                        // Every other code goes ahead.
                        if (TextUtils.isEmpty(strS0) || TextUtils.isEmpty(configState.bindCode) || !(ConfigUtils.hasValidBindCode(configState) && TextUtils.equals(strS0.trim(), configState.bindCode.trim()))) {
                            // The first group with a non-empty token is used; with no groups, or
                            // none with a token, the empty string is sent.
                            String groupToken = "";
                            List<RemoteModels.RemoteGroup> list = remoteProfileW.groups;
                            if (list != null) {
                                Iterator<RemoteModels.RemoteGroup> it = list.iterator();
                                while (it.hasNext()) {
                                    RemoteModels.RemoteGroup next = it.next();
                                    if (next != null && !TextUtils.isEmpty(next.groupToken)) {
                                        groupToken = next.groupToken;
                                        break;
                                    }
                                }
                            }
                            // The state is marked busy before BackgroundTask2 kind 3 is queued
                            // with the profile, code, group token, second field's text, state and
                            // activity.
                            ConfigUtils.setBusy(configState, true);
                            DelayedExecutor.a(new BackgroundTask2(remoteProfileW, strS0, groupToken, strS02, configState, baseActivity, 3));
                            break;
                        }
                        MessageUtil.showToastResource(R.string.remote_trust_no_self_add);
                    }
                }
                break;
            case 9:
                TextInputEditText textInputEditText2 = (TextInputEditText) this.payload;
                AlertDialog appAlertDialog2 = (AlertDialog) this.context;
                BaseActivity baseActivity2 = (BaseActivity) this.data;
                String str3 = (String) this.extra;
                String origin = ViewUtil.textOf(textInputEditText2);
                // The server text must still be non-empty after RemoteTokens.normalizeOrigin, or a
                // toast shows and the dialog stays open. RemoteTrustTask kind 2 receives the text
                // as typed, not the normalized form.
                if (TextUtils.isEmpty(RemoteTokens.normalizeOrigin(origin))) {
                    MessageUtil.showToastResource(R.string.remote_trust_server_required);
                } else {
                    appAlertDialog2.dismiss();
                    ConfigUtils.setSending(baseActivity2, true);
                    DelayedExecutor.a(new RemoteTrustTask(origin, str3, baseActivity2, 2));
                }
                break;
            case 10:
                AlertDialog appAlertDialog3 = (AlertDialog) this.payload;
                BaseActivity baseActivity3 = (BaseActivity) this.context;
                ConfigState configState2 = (ConfigState) this.data;
                RemoteSite remoteSite = (RemoteSite) this.extra;
                // The dialog closes before the profile check, so a missing profile only shows a
                // toast.
                appAlertDialog3.dismiss();
                RemoteModels.RemoteProfile remoteProfileW2 = ConfigUtils.getProfile(configState2);
                if (remoteProfileW2 == null) {
                    MessageUtil.showToastResource(R.string.remote_trust_no_device_selected);
                } else {
                    // With a profile, the state is set busy and to mode 1, and a JSON object with
                    // status "creating" goes to N, O0 and j0. Then the views are refreshed and
                    // ProfileTask kind 6 runs in the background.
                    ConfigUtils.setBusy(configState2, true);
                    configState2.mode = 1;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("status", "creating");
                    // The value returned by N is kept in commandLog and also passed to j0.
                    String strN = configState2.commandLog = ConfigUtils.N(baseActivity3, remoteSite, jsonObject, false);
                    ConfigUtils.O0(jsonObject, false);
                    ConfigUtils.j0(remoteProfileW2, remoteSite, strN, true);
                    ConfigUtils.updateViews(baseActivity3, configState2);
                    DelayedExecutor.a(new ProfileTask(6, remoteProfileW2, remoteSite, baseActivity3, configState2));
                }
                break;
            case 11:
                AnchorPopup anchorPopup = (AnchorPopup) this.context;
                TextInputEditText textInputEditText3 = (TextInputEditText) this.data;
                String str4 = (String) this.extra;
                Dialog[] dialogArr4 = (Dialog[]) this.payload;
                // A null Editable counts as empty text; empty or blank input leaves the dialog
                // open and changes nothing.
                String strTrim = (textInputEditText3.getText() == null ? "" : textInputEditText3.getText().toString()).trim();
                if (TextUtils.isEmpty(strTrim)) {
                    break;
                } else {
                    ArrayList arrayList = AnchorPopup.history;
                    // The lock on the shared static history keeps the lookup, removal and insert
                    // together. If the edited entry str4 is found, the new text takes its index;
                    // otherwise it goes to the front. For example, [A, old] with new text B
                    // becomes [A, B].
                    synchronized (arrayList) {
                        int iIndexOf = arrayList.indexOf(str4);
                        arrayList.remove(strTrim);
                        if (iIndexOf >= 0) {
                            arrayList.set(iIndexOf, strTrim);
                        } else {
                            arrayList.add(0, strTrim);
                        }
                        // Removes from the end until at most 100 entries remain, so the entries at
                        // the back are dropped first.
                        while (true) {
                            ArrayList arrayList2 = AnchorPopup.history;
                            if (arrayList2.size() <= 100) {
                                break;
                            }
                            arrayList2.remove(arrayList2.size() - 1);
                        }
                    }
                    // The popup's selection is reduced to just the new text before it refreshes,
                    // and the dialog closes last.
                    anchorPopup.selected.clear();
                    anchorPopup.selected.add(strTrim);
                    anchorPopup.refresh();
                    dialogArr4[0].dismiss();
                    break;
                }
            default:
                BaseActivity baseActivity4 = (BaseActivity) this.payload;
                Dialog dialog3 = (Dialog) this.context;
                ViewBindings viewBindings = (ViewBindings) this.data;
                DanmakuSettingsBinding danmakuSettingsBinding = (DanmakuSettingsBinding) this.extra;
                String strTrim2 = "";
                CharSequence text = ((TextInputEditText) viewBindings.i).getText();
                // Both proxy fields are trimmed into the binding's i and l before validation, and
                // their old errors are cleared, so each click checks the current input afresh.
                danmakuSettingsBinding.i = (text == null ? "" : text.toString()).trim();
                CharSequence text2 = ((TextInputEditText) viewBindings.o).getText();
                danmakuSettingsBinding.l = (text2 == null ? "" : text2.toString()).trim();
                TextInputLayout textInputLayout2 = (TextInputLayout) viewBindings.k;
                textInputLayout2.setError(null);
                TextInputLayout textInputLayout3 = (TextInputLayout) viewBindings.p;
                textInputLayout3.setError(null);
                try {
                    // A custom GitHub proxy URL is checked with BaseHandlerSource.U only when the
                    // source is "github" and the proxy mode is "custom". An exception marks the
                    // field and returns before anything is saved.
                    if ("github".equals((String) danmakuSettingsBinding.f) && "custom".equals((String) danmakuSettingsBinding.k)) {
                        BaseHandlerSource.U((String) danmakuSettingsBinding.i);
                    }
                } catch (Exception unused) {
                    textInputLayout2.setError(baseActivity4.getString(R.string.update_proxy_invalid));
                    return;
                }
                try {
                    // The same check applies to the mirror URL when the source is "oci" and the
                    // mirror mode is "custom"; a failure here also returns before anything is
                    // saved.
                    if ("oci".equals((String) danmakuSettingsBinding.f) && "custom".equals((String) danmakuSettingsBinding.n)) {
                        BaseHandlerSource.U((String) danmakuSettingsBinding.l);
                    }
                } catch (Exception unused2) {
                    textInputLayout3.setError(baseActivity4.getString(R.string.update_proxy_invalid));
                    return;
                }
                String str5 = (String) danmakuSettingsBinding.f;
                Type type = KeywordType.a;
                // Any source other than "github", including null, is stored as "oci".
                String str6 = "github".equals(str5) ? "github" : "oci";
                Prefs.put(str6, "update_source");
                Prefs.put(ThemeUtil.parseGithubProxy((String) danmakuSettingsBinding.k).mode, "update_github_proxy");
                String str7 = (String) danmakuSettingsBinding.i;
                if (str7 != null) {
                    strTrim2 = str7.trim();
                }
                Prefs.put(strTrim2, "update_github_proxy_url");
                // Only "strip_scheme" is kept as is; every other mode value, null included, is
                // stored as "full_url".
                Prefs.put(!"strip_scheme".equals((String) danmakuSettingsBinding.m) ? "full_url" : "strip_scheme", "update_github_proxy_mode");
                // The mirror choice is stored as the mode parsed by IjkSettings.parseOciMirror,
                // and the URL is trimmed, with null stored as the empty string.
                Prefs.put(IjkSettings.parseOciMirror((String) danmakuSettingsBinding.n).mode, "update_oci_mirror");
                String str8 = (String) danmakuSettingsBinding.l;
                Prefs.put(str8 != null ? str8.trim() : "", "update_oci_mirror_url");
                dialog3.dismiss();
                MessageUtil.showToastResource(R.string.update_settings_saved);
                break;
        }
    }
}
