/*
 * Runs on a thread chosen by its caller, in one of two modes fixed by the constructor. Mode 0
 * applies a queue selection to the controller's player, optionally prepares or rewinds it,
 * optionally starts playback, and then completes the session request. Mode 1 stores a bind code
 * response in ConfigState, saves it, refreshes the activity's views, and with trustPrompt set
 * either marks a missing profile, starts binding, or shows a dialog with the code. The untyped
 * owner, payload and context fields are cast back to the types the matching constructor took.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Typeface;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.tornerix.android.tv.remote.RemoteModels;
import com.google.android.material.textview.MaterialTextView;
import com.lanmo.android.lab.R;

public final class TrustBindTask implements Runnable {

    /**
     * 0 from the session constructor, 1 from the bind-code constructor; only these two values are
     * ever set.
     */
    public final int mode;
    public final boolean showDialog;
    public final Object payload;
    public final Object owner;

    public final Object context;
    public final boolean trustPrompt;

    public TrustBindTask(SessionHolder sessionHolder, QueueSelection queueSelection, boolean showDialog, boolean trustPrompt, SessionRequest sessionRequest) {
        this.mode = 0;
        this.owner = sessionHolder;
        this.payload = queueSelection;
        this.showDialog = showDialog;
        this.trustPrompt = trustPrompt;
        this.context = sessionRequest;
    }

    public TrustBindTask(ConfigState configState, RemoteModels.BindCodeResponse bindCodeResponse, boolean showDialog, BaseActivity baseActivity, boolean trustPrompt) {
        this.mode = 1;
        this.owner = configState;
        this.payload = bindCodeResponse;
        this.showDialog = showDialog;
        this.context = baseActivity;
        this.trustPrompt = trustPrompt;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean trustPrompt = this.trustPrompt;
        Object context = this.context;
        boolean showDialog = this.showDialog;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (mode) {
            case 0: {
                SessionHolder sessionHolder = (SessionHolder) owner;
                QueueSelection queueSelection = (QueueSelection) payload;
                SessionRequest sessionRequest = (SessionRequest) context;
                PlaybackController2 playbackController2 = ((SessionOwner) sessionHolder.sessionOwner).controller;
                // Called before any player access.
                playbackController2.checkThread();
                PlayerHandle player = playbackController2.player;
                PlayerQueueUtil.applySelection(player, queueSelection);
                int playbackState = player.getPlaybackState();
                // In mode 0 showDialog decides whether a player in state 1 is prepared or one in
                // state 4 is sent to its default position, each only when the matching command is
                // available.
                if (showDialog) {
                    if (playbackState == 1) {
                        if (player.isCommandAvailable(2)) {
                            player.prepare();
                        }
                    } else if (playbackState == 4 && player.isCommandAvailable(4)) {
                        player.seekToDefaultPosition();
                    }
                }
                // trustPrompt starts playback, again only when command 1 is available.
                if (trustPrompt && player.isCommandAvailable(1)) {
                    player.play();
                }
                CommandSetBuilder builder = new CommandSetBuilder();
                int[] commands = {31, 2};
                builder.flags.addAll(commands);
                builder.addIf(1, trustPrompt);
                builder.build();
                // The request is completed after the selection and any prepare, seek or play calls
                // above.
                playbackController2.complete(sessionRequest);
                return;
            }
            default: {
                ConfigState configState = (ConfigState) owner;
                RemoteModels.BindCodeResponse bindCodeResponse = (RemoteModels.BindCodeResponse) payload;
                BaseActivity activity = (BaseActivity) context;
                // The pending flag is cleared first; a null response still updates state, with an
                // empty code.
                configState.bindPending = false;
                configState.bindCode = bindCodeResponse == null ? "" : bindCodeResponse.code;
                int expiresIn;
                if (bindCodeResponse == null) {
                    expiresIn = 0;
                } else {
                    expiresIn = bindCodeResponse.expiresIn;
                }
                // Zero, negative or missing expiresIn gives 600 000 ms; otherwise seconds become
                // milliseconds, e.g. 300 gives 300 000. The 1000L factor makes the multiplication
                // long, so it cannot overflow int.
                long validityMs = expiresIn <= 0 ? 600000L : Math.max(1, expiresIn) * 1000L;
                // Expiry is stored as a wall-clock time, not a monotonic one.
                configState.bindCodeExpiresAt = System.currentTimeMillis() + validityMs;
                // State is saved before the toast and view refresh.
                ConfigUtils.saveState(configState);
                if (!showDialog) {
                    PlaybackHelper.showToastResource(R.string.remote_trust_bind_code_done);
                }
                ConfigUtils.updateViews(activity, configState);
                if (trustPrompt) {
                    // Without a profile the bind status becomes 2 and the views are refreshed a
                    // second time to show it.
                    if (ConfigUtils.getProfile(configState) == null) {
                        configState.bindStatus = 2;
                        ConfigUtils.updateViews(activity, configState);
                        PlaybackHelper.showToastResource(R.string.remote_trust_no_profile);
                    } else if (!ConfigUtils.requiresLocalBind(configState)) {
                        ConfigUtils.markBinding(configState);
                        ConfigUtils.startBind(activity, configState, true, false);
                    } else {
                        LinearLayoutCompat linearLayoutCompat = new LinearLayoutCompat(activity);
                        // Vertical layout; codeView is monospace bold (style 1) and centred (text
                        // alignment 4).
                        linearLayoutCompat.setOrientation(1);
                        linearLayoutCompat.setPadding(ConfigUtils.scaledSpacing(activity, 2), ConfigUtils.scaledSpacing(activity, 4), ConfigUtils.scaledSpacing(activity, 2), 0);
                        MaterialTextView codeView = ConfigUtils.createText(activity, configState.bindCode, 28, "#202124", true);
                        codeView.setTypeface(Typeface.MONOSPACE, 1);
                        codeView.setTextAlignment(4);
                        linearLayoutCompat.addView(codeView, ConfigUtils.createMatchParams());
                        MaterialTextView hintView = ConfigUtils.createText(activity, activity.getString(R.string.remote_trust_bind_code_hint), 12, "#5F6368", false);
                        MarginParams hintParams = ConfigUtils.createMatchParams();
                        ConfigUtils.setTopMargin(hintParams, 8);
                        linearLayoutCompat.addView(hintView, hintParams);
                        DialogBuilder builder = ThemeUtil.dialogBuilder(activity);
                        builder.setTitle(R.string.remote_trust_bind_local_title);
                        DialogBuilder contentBuilder = builder.setView(linearLayoutCompat).setNegativeButton(R.string.dialog_cancel, null);
                        // Both listeners share the activity and configState and differ only in
                        // their mode argument: 0 for dismiss, 1 for the copy button.
                        contentBuilder.setOnDismissListener(new RemoteTrustClickListener(activity, configState, 0));
                        Dialog dialog = contentBuilder.setPositiveButton(R.string.remote_trust_copy, new RemoteTrustClickListener(activity, configState, 1)).create();
                        // Touching outside does not close the dialog; it closes through its
                        // buttons or other dismissal.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
                return;
            }
        }
    }
}
