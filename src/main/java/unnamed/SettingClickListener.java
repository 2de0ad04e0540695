package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;

import com.lanmo.android.lab.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * As a dialog button: the buffer dialog's choice. As a view click: one row of the main settings
 * page (SettingFragment); mode picks the row.
 */
public final class SettingClickListener implements DialogInterface.OnClickListener, View.OnClickListener {
    public final BufferDialog owner;
    public final SettingFragment fragment;
    public final int mode;

    public SettingClickListener(BufferDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.fragment = null;
    }

    public SettingClickListener(SettingFragment fragment, int mode) {
        this.mode = mode;
        this.owner = null;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int mode = this.mode;
        BufferDialog owner = this.owner;
        // Mode 0 takes the slider value; other modes take owner.value. Both update the text, the
        // stored buffer size and the caption summary.
        switch (mode) {
            case 0:
                PlayerSettingFragment fragment = (PlayerSettingFragment) owner.getSettingFragment();
                int sliderValue = (int) owner.binding.slider.getValue();
                fragment.binding.bufferText.setText(String.valueOf(sliderValue));
                PlaybackSupport.setBufferSize(PlayerUtils.getPlayerType(), sliderValue);
                FragmentHost.refresh();
                fragment.updateCaptionSummary();
                return;
            default:
                PlayerSettingFragment settingFragment = (PlayerSettingFragment) owner.getSettingFragment();
                int value = owner.value;
                settingFragment.binding.bufferText.setText(String.valueOf(value));
                PlaybackSupport.setBufferSize(PlayerUtils.getPlayerType(), value);
                FragmentHost.refresh();
                settingFragment.updateCaptionSummary();
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        SettingFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                editConfig(fragment, 0, false);
                return;
            case 1:
                showHistory(fragment, 1);
                return;
            case 2:
                showDoh(fragment);
                return;
            case 3:
                // The next built-in wallpaper; wall_type 0 shows presets by name.
                Prefs.put(WallRepository.nextPresetWall(), "wall");
                Prefs.put(0, "wall_type");
                EventDispatcher.getDefault().post(new PlayerPerformanceEvent(EventType.WALL));
                return;
            case 4:
                fragment.applyConfig(WallConfigFactory.INSTANCE.getConfig());
                return;
            case 5:
                new TmdbConfigDialog(fragment.requireBaseActivity(), null).show();
                return;
            case 6:
                editConfig(fragment, 1, false);
                return;
            case 7:
                editConfig(fragment, 2, false);
                return;
            case 8:
                // The backup zip is written off the main thread; the result is told by a toast.
                DelayedExecutor.execute(new DispatchTask3(null, new SuccessCallback(fragment, 2), 6));
                return;
            case 9:
                // The cache folder is emptied off the main thread, then the size label is read again.
                DelayedExecutor.execute(() -> {
                    File[] files = ViewFinder.cacheDir().listFiles();
                    if (files != null) for (File file : files) ViewFinder.delete(file);
                    App.post(fragment::loadWall);
                });
                return;
            case 10:
                showRestore(fragment);
                return;
            case 11:
                new SettingsAppearanceDialog().show(fragment.getChildFragmentManager(), null);
                return;
            case 12:
                openPage(fragment, new SettingsFragment());
                return;
            case 13:
                openPage(fragment, new PlayerSettingFragment());
                return;
            case 14:
                openPage(fragment, new DanmakuSettingsFragment());
                return;
            case 15:
                UpdateManager.INSTANCE.showDialog(fragment.requireBaseActivity());
                return;
            case 16:
                new SiteGroupDialog().setParentSite(fragment);
                return;
            case 17:
                // Shown as a child, so the live list reports the pick to this page (LiveListener).
                new LiveDialogFragment().show(fragment.getChildFragmentManager(), null);
                return;
            case 18:
                Prefs.put(!WallRepository.isIncognito(), "incognito");
                fragment.updateDohLabel();
                return;
            default:
                showHistory(fragment, 0);
        }
    }

    // The config dialog of a type (0 VOD, 1 live, 2 wall): a new config, or the one in use when edit.
    public static void editConfig(SettingFragment fragment, int type, boolean edit) {
        ConfigEditDialog dialog = new ConfigEditDialog();
        dialog.configType = type;
        dialog.editMode = edit;
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    // The configs of a type used before, latest first, the one in use marked; the one picked is
    // loaded, and configs can be deleted from the history.
    public static void showHistory(SettingFragment fragment, int type) {
        ConfigHistoryDialog dialog = new ConfigHistoryDialog();
        dialog.type = type;
        dialog.current = (type == 0 ? AppState.INSTANCE.getConfig() : LiveConfigFactory.INSTANCE.getConfig()).getUrl();
        dialog.presenter = fragment::onConfigSaved;
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    // The DoH servers of the VOD config; the one picked is stored and used by the next lookup.
    public static void showDoh(SettingFragment fragment) {
        ArrayList<DnsConfig> dohList = AppState.INSTANCE.getDohList();
        DnsConfig saved = App.instance.gson.fromJson(Prefs.getString("doh", ""), DnsConfig.class);
        int checked = Math.max(0, dohList.indexOf(saved == null ? new DnsConfig(0) : saved));
        ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.setting_doh, SettingFragment.getSourceNames(), checked, index -> {
            DnsConfig dnsConfig = dohList.get(index);
            Prefs.put(App.instance.gson.toJson(dnsConfig), "doh");
            HttpClients.getInstance().dns.configRef = new ConfigRef(0, dnsConfig);
            fragment.updateDohLabel();
        });
    }

    // The backups in the backup folder, latest first; the one picked is restored off the main
    // thread and its report shown.
    public static void showRestore(SettingFragment fragment) {
        File[] found = ViewFinder.getBackupDirectory().listFiles();
        List<File> files = new ArrayList<>();
        if (found != null) for (File file : found) if (BackupUtil.isBackupFile(file)) files.add(file);
        if (files.isEmpty()) {
            MessageUtil.showToastResource(R.string.setting_restore_empty);
            return;
        }
        files.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        CharSequence[] names = new CharSequence[files.size()];
        for (int i = 0; i < names.length; i++) names[i] = files.get(i).getName();
        ChoiceDialog.showSingleChoiceOfFragment(fragment, R.string.setting_restore, names, -1, index -> DelayedExecutor.execute(() -> {
            try {
                App.post(new RunnableTask(BackupUtil.importBackup(files.get(index), null), 18));
            } catch (Exception e) {
                App.post(() -> MessageUtil.showToastResource(R.string.backup_fail));
            }
        }));
    }

    // A settings page shown over home; back brings the settings page again.
    public static void openPage(SettingFragment fragment, Fragment page) {
        fragment.getParentFragmentManager().beginTransaction().hide(fragment).add(android.R.id.content, page).addToBackStack(null).commit();
    }
}
