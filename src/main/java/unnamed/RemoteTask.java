/*
 * Runs one step, chosen by kind, of a remote-device setup flow that reads and updates a shared
 * ConfigState and refreshes the activity's views through ConfigUtils. Kinds 7 and 8 do network
 * work with RemoteClient and then post a follow-up through App.post: kind 7 posts kind 10 on
 * success or a DispatchTask on failure, and kind 8 always posts kind 0. Kinds 3 to 6 act only
 * while state.dialog is showing. Kinds 4 and 5 hand kinds 7 and 8 to DelayedExecutor, so one step
 * leads on to later ones.
 */
package unnamed;

import android.app.Dialog;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.remote.RemoteAgent;
import com.tornerix.android.tv.remote.RemoteAgentService;
import com.tornerix.android.tv.remote.RemoteClient;
import com.tornerix.android.tv.remote.RemoteLog;
import com.tornerix.android.tv.remote.RemoteModels;
import com.tornerix.android.tv.remote.RemoteStore;
import com.lanmo.android.lab.R;

import java.util.ArrayList;
import java.util.List;

public final class RemoteTask implements Runnable {
    public final BaseActivity context;
    public final ConfigState state;
    public final int kind;

    public RemoteTask(BaseActivity context, ConfigState state, int kind) {
        this.context = context;
        this.state = state;
        this.kind = kind;
    }

    /**
     * Sets the same fields as the other constructor with its first two arguments swapped; the code
     * below uses both forms.
     */
    public RemoteTask(ConfigState state, BaseActivity context, int kind) {
        this.kind = kind;
        this.state = state;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ConfigUtils.onDeviceStatusRefreshed(context, state);
            return;
        }
        if (kind == 1) {
            // Clears the trust code, label and step and refills retriesLeft to 8, the budget that
            // kind 4 counts down, before refreshing the views and scheduling a device check.
            ConfigUtils.setBusy(state, false);
            state.trustCode = "";
            state.trustLabel = "";
            state.trustStep = 0;
            state.retriesLeft = 8;
            PlaybackHelper.showToastResource(R.string.remote_trust_add_done);
            ConfigUtils.updateViews(context, state);
            ConfigUtils.scheduleDeviceCheck(state);
        } else if (kind == 2) {
            // Stops the agent and its service, then resets the status flags, texts, lists and
            // trust step and removes the pending poll before the views refresh.
            RemoteStore.clear();
            RemoteAgent.get().stop();
            RemoteAgentService.stop(context);
            state.agentRunning = false;
            ConfigUtils.cancelRequests(state);
            state.trustCode = "";
            state.trustLabel = "";
            state.statusText = "";
            state.detailText = "";
            state.errorText = "";
            state.registered = false;
            state.trusted = false;
            state.connecting = false;
            state.trustPending = false;
            state.polling = false;
            state.awaitingApproval = false;
            App.removeCallbacks(state.pollTask);
            state.sessionOpen = false;
            state.deviceList.clear();
            state.groupList.clear();
            state.trustStep = 0;
            ConfigUtils.updateViews(context, state);
        } else if (kind == 3) {
            Dialog dialog0 = state.dialog;
            if (dialog0 != null && dialog0.isShowing()) {
                RemoteModels.RemoteProfile profile0 = ConfigUtils.getProfile(state);
                if (profile0 != null && profile0.enabled) {
                    // While a load or an approval is pending, the poll is only re-posted 5000 ms
                    // later, so pollStatus waits until both clear. Otherwise polling is reset
                    // before pollStatus runs.
                    if (state.loading || state.awaitingApproval) {
                        if (state.pollTask != null) {
                            Dialog dialog1 = state.dialog;
                            if (dialog1 != null && dialog1.isShowing()) {
                                App.postDelayed(state.pollTask, 5000L);
                            }
                        }
                    } else {
                        state.polling = false;
                        ConfigUtils.pollStatus(context, state);
                    }
                }
            }
        } else if (kind == 4) {
            Dialog dialog2 = state.dialog;
            if (dialog2 != null && dialog2.isShowing()) {
                RemoteModels.RemoteProfile profile1 = ConfigUtils.getProfile(state);
                if (profile1 != null && profile1.groups != null && !profile1.groups.isEmpty()) {
                    // Register again while no device has shown up and retries are left
                    List devices = ConfigUtils.getDevices(profile1);
                    // The post-decrement test reads the old count. Starting from 8, the first
                    // eight runs with no devices each start a kind 7 registration, and the ninth
                    // sees 0 and stops. The count drops only when the device list is empty.
                    if (devices.isEmpty() && state.retriesLeft-- > 0) {
                        RemoteTask task = new RemoteTask(state, context, 7);
                        DelayedExecutor.execute(task);
                    }
                }
            }
        } else if (kind == 5) {
            // Cleared before any check, so it resets even when the dialog is closed or trustStep
            // is 2 and nothing else runs.
            state.refreshQueued = false;
            Dialog dialog3 = state.dialog;
            if (dialog3 != null && dialog3.isShowing() && state.trustStep != 2) {
                RemoteModels.RemoteProfile profile2 = ConfigUtils.getProfile(state);
                if (profile2 != null && profile2.groups != null && !profile2.groups.isEmpty() && profile2.enabled) {
                    // The first refresh sets statusLoaded and runs a kind 8 sync, which ends by
                    // posting kind 0. Later refreshes call refreshDeviceStatus directly.
                    if (state.statusLoaded) {
                        ConfigUtils.refreshDeviceStatus(context, state);
                    } else {
                        state.statusLoaded = true;
                        RemoteTask task2 = new RemoteTask(state, context, 8);
                        DelayedExecutor.execute(task2);
                    }
                }
            }
        } else if (kind == 6) {
            Dialog dialog4 = state.dialog;
            if (dialog4 != null && dialog4.isShowing()) {
                RemoteModels.RemoteProfile profile3 = ConfigUtils.getProfile(state);
                // A null or disabled profile, a load in progress or an open session falls to the
                // else branch, which only reschedules the session check. A new session starts only
                // after pending requests are cancelled and connecting is cleared.
                if (profile3 != null && profile3.enabled && !state.loading && !state.sessionOpen) {
                    if (ConfigUtils.hasActiveSession(state)) {
                        ConfigUtils.scheduleSessionCheck(state);
                    } else {
                        ConfigUtils.cancelRequests(state);
                        state.connecting = false;
                        ConfigUtils.startSession(context, state, false, true);
                    }
                } else {
                    ConfigUtils.scheduleSessionCheck(state);
                }
            }
        } else if (kind == 7) {
            RemoteModels.RemoteProfile profile4;
            try {
                profile4 = ConfigUtils.getProfile(state);
                if (profile4 != null && profile4.groups != null && !profile4.groups.isEmpty()) {
                    RemoteClient httpClient = new RemoteClient(profile4);
                    httpClient.register();
                    // After one register call, groups are synced from a copy of profile4.groups.
                    // Kind 10 is posted only when every group sync returns, and a null profile or
                    // an empty group list posts nothing.
                    List<RemoteModels.RemoteGroup> groups = new ArrayList<>(profile4.groups);
                    for (RemoteModels.RemoteGroup group : groups) {
                        ConfigUtils.syncGroup(httpClient, profile4.serverOrigin, group);
                    }
                    RemoteTask task3 = new RemoteTask(context, state, 10);
                    App.post(task3);
                    return;
                }
            } catch (Throwable t) {
                // Any failure from getProfile, register or a group sync ends here instead of
                // reaching kind 10.
                App.post(new DispatchTask(state, 26));
            }
        } else if (kind == 8) {
            RemoteModels.RemoteProfile profile5;
            try {
                profile5 = ConfigUtils.getProfile(state);
                if (profile5 != null && profile5.groups != null && !profile5.groups.isEmpty()) {
                    RemoteClient httpClient = new RemoteClient(profile5);
                    List<RemoteModels.RemoteGroup> groups = new ArrayList<>(profile5.groups);
                    for (RemoteModels.RemoteGroup group : groups) {
                        ConfigUtils.syncGroup(httpClient, profile5.serverOrigin, group);
                    }
                }
            } catch (Throwable t) {
                // Kind 0 is posted exactly once on every path: after the block on success or on a
                // logged failure, or here before rethrowing if the logging itself fails.
                try {
                    RemoteLog.log("device status refresh failed error=%s", t.getMessage());
                } catch (Throwable t1) {
                    App.post(new RemoteTask(state, context, 0));
                    throw t1;
                }
            }
            App.post(new RemoteTask(state, context, 0));
        } else if (kind == 9) {
            // Unlike kind 1, this leaves the trust code, label and step as they are.
            ConfigUtils.setBusy(state, false);
            state.trustPending = false;
            state.polling = false;
            state.awaitingApproval = false;
            App.removeCallbacks(state.pollTask);
            state.registering = false;
            state.connecting = false;
            ConfigUtils.cancelRequests(state);
            PlaybackHelper.showToastResource(R.string.remote_trust_register_done);
            ConfigUtils.updateViews(context, state);
        } else {
            // Reached for kind 10, which kind 7 posts after a successful sync, and for any other
            // kind not handled above. A device check is scheduled only while the profile lists no
            // devices.
            ConfigUtils.updateViews(context, state);
            List devices = ConfigUtils.getDevices(ConfigUtils.getProfile(state));
            if (devices.isEmpty()) {
                ConfigUtils.scheduleDeviceCheck(state);
            }
        }
    }
}
