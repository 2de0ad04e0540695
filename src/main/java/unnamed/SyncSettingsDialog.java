package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.lanmo.android.lab.R;

/**
 * The settings of viewing-record sync: whether records sync, whether synced records are written
 * locally, the remote sync configs and the playback webhook. Each row is a button whose action
 * ActionClickListener runs (2 and 3 toggle, 4 remote sync, 5 webhook, 0 closes).
 */
public final class SyncSettingsDialog extends BaseDialogFragment {
    public MaterialButton syncButton;
    public MaterialButton localWriteButton;

    @Override
    public final DialogBuilder createDialogBuilder() {
        LinearLayoutCompat root = new LinearLayoutCompat(requireContext());
        root.setOrientation(LinearLayoutCompat.VERTICAL);
        int padding = ConfigUtils.dp(requireContext(), 16);
        root.setPadding(padding, padding / 2, padding, 0);
        syncButton = addRow(root, "", 2);
        localWriteButton = addRow(root, "", 3);
        addRow(root, getString(R.string.playback_remote_sync), 4);
        addRow(root, getString(R.string.sync_settings_webhook), 5);
        refreshSyncState();
        return ThemeUtil.createBuilder(requireActivity()).setTitle(R.string.sync_settings_title).setView(root);
    }

    private MaterialButton addRow(LinearLayoutCompat root, String text, int action) {
        MaterialButton button = ConfigUtils.createButton(requireContext(), text);
        button.setOnClickListener(new ActionClickListener(this, action));
        root.addView(button, ConfigUtils.createMatchParams());
        return button;
    }

    public BaseActivity requireBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    // Shows the stored switches on their rows.
    public void refreshSyncState() {
        if (syncButton == null) return;
        syncButton.setText(getString(R.string.sync_settings_record, Checks.summary(requireContext())));
        localWriteButton.setText(getString(R.string.sync_settings_local_write, getString(Checks.isViewingRecordLocalWriteEnabled() ? R.string.setting_enable : R.string.setting_disable)));
    }

    @Override
    public final void onDestroyView() {
        syncButton = null;
        localWriteButton = null;
        super.onDestroyView();
    }
}
