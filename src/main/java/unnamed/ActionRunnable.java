package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Device;
import com.tornerix.android.tv.lab.LabModels;
import com.tornerix.android.tv.lab.LabState;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background or posted work; kind picks it. 0: a lab command's download finished, so its dialog
 * closes and the command starts with the given values. 9: one address of a device scan is probed,
 * and the last probe reports the scan finished. 19: a remote sync entry is deleted. 20: the named
 * remote sync runs.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first, second, third, fourth;

    public ActionRunnable(Dialog dialog, Activity activity, LabModels.Item item, LabModels.Command command, HashMap extras, int kind) {
        this.kind = kind;
        this.target = dialog;
        this.first = activity;
        this.second = item;
        this.third = command;
        this.fourth = extras;
    }

    public ActionRunnable(DeviceScanner scanner, String base, Device cached, List<String> skips, AtomicInteger pending, int kind) {
        this.kind = kind;
        this.target = scanner;
        this.first = base;
        this.second = cached;
        this.third = skips;
        this.fourth = pending;
    }

    public ActionRunnable(RemoteSyncDialog dialog, Object value, int kind) {
        this.kind = kind;
        this.target = dialog;
        this.first = value;
        this.second = this.third = this.fourth = null;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Dialog dialog = (Dialog) target;
                if (dialog.isShowing()) dialog.dismiss();
                BaseActivity activity = (BaseActivity) first;
                LabState state = new LabState(activity, (LabModels.Item) second, (LabModels.Command) third, new LabDialogHelper(activity));
                if (fourth != null) state.values.putAll((HashMap) fourth);
                state.prepare();
                return;
            }
            case 9: {
                DeviceScanner scanner = (DeviceScanner) target;
                AtomicInteger pending = (AtomicInteger) fourth;
                try {
                    scanner.probeDevice((String) first, (Device) second, (List<String>) third);
                } finally {
                    // The last probe to finish tells the scanner the scan is over.
                    if (pending != null && pending.decrementAndGet() == 0) App.post(new ScannerAction(scanner, 1));
                }
                return;
            }
            case 19: {
                RemoteSyncDialog dialog = (RemoteSyncDialog) target;
                RemoteSyncRepository.delete((RemoteSyncConfig) first);
                dialog.renderSyncList();
                return;
            }
            default: {
                RemoteSyncDialog dialog = (RemoteSyncDialog) target;
                RemoteSyncRepository.sync((String) first);
                App.post(dialog::renderSyncList);
            }
        }
    }
}
