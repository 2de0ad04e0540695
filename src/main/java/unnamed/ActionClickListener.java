/*
 * Handles clicks in the sync settings dialog, with the action code fixed at construction choosing
 * what happens. Codes 0 and 1 only dismiss the host. Codes 2 and 3 each flip one stored boolean
 * preference and then ask the host to refresh. Code 4 and every other value open a child dialog,
 * and a DismissCallback built around the host receives that dialog's dismissal.
 */
package unnamed;

import android.view.View;

import com.lanmo.android.lab.R;

import java.lang.reflect.Type;

public final class ActionClickListener implements View.OnClickListener {
   public final int action;
   public final SyncSettingsDialog host;

   public ActionClickListener(SyncSettingsDialog host, int action) {
      this.action = action;
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            this.host.dismissInternal(false, false);
            return;
         case 1:
            this.host.dismissInternal(false, false);
            return;
         case 2:
            // The stored value is the negation of the current one, so each click toggles the
            // setting. The refresh comes after the write so the dialog shows the new state.
            DialogUtils.putBoolean(!Checks.isViewingRecordSyncEnabled(), "viewing_record_sync_enabled");
            this.host.refreshSyncState();
            return;
         case 3:
            DialogUtils.putBoolean(!Checks.isViewingRecordLocalWriteEnabled(), "viewing_record_sync_local_write");
            this.host.refreshSyncState();
            return;
         case 4:
            BaseActivity activity = this.host.requireBaseActivity();
            // The default branch builds its callback with the same code 25.
            DismissCallback dismissCallback = new DismissCallback(this.host, 25);
            RemoteSyncDialog dialog = new RemoteSyncDialog();
            dialog.dismissListener = dismissCallback;
            dialog.show(activity.getSupportFragmentManager(), null);
            return;
         default:
            BaseActivity activity2 = this.host.requireBaseActivity();
            DismissCallback dismissCallback2 = new DismissCallback(this.host, 25);
            String[] options = ConfigFragment.OPTIONS;
            Type entriesType = PlaybackWebhookStore.entriesType;
            // The privacy notice comes first unless it was already accepted.
            if (!DialogUtils.getBoolean("playback_webhook_privacy_accepted", false)) {
               // The confirmation's positive button runs a DispatchTask wrapping this pending
               // action, which holds the activity and the same dismiss callback as the direct
               // path.
               PendingDialogAction listener = new PendingDialogAction(activity2, dismissCallback2, 24);
               ChoiceDialog.showConfirmation(
                  activity2,
                  R.string.playback_webhook_privacy_title,
                  activity2.getString(R.string.playback_webhook_privacy_message),
                  R.string.dialog_positive,
                  new DispatchTask(listener, 18)
               );
            } else {
               // Once the notice has been accepted, the configuration dialog opens straight away.
               ConfigFragment configFragment = new ConfigFragment();
               configFragment.dismissListener = dismissCallback2;
               configFragment.show(activity2.getSupportFragmentManager(), null);
            }

            return;
      }
   }
}
