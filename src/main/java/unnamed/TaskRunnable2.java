/*
 * Runs one of six actions picked by index, casting payload to the type that action needs and
 * passing flag on. The actions set a torch, notify a settings view, set a camera torch, update a
 * load sink, start a blacklist, or save a History. The payload's runtime type must match the
 * index, or the cast throws ClassCastException.
 */
package unnamed;

import com.tornerix.android.tv.bean.History;
import com.google.zxing.client.android.AmbientLightManager;

import java.io.IOException;

public final class TaskRunnable2 implements Runnable {
    public final Object payload;
    public final boolean flag;
    public final int index;

    public TaskRunnable2(CallbackHolder payload, IOException error, boolean flag) {
        // This form always takes the index 4 branch, so payload must be a CallbackHolder whose
        // target chain leads to a BlacklistState.
        this.index = 4;
        this.payload = payload;
        this.flag = flag;
    }

    public TaskRunnable2(Object payload, boolean flag, int index) {
        this.index = index;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (index == 0) {
            AmbientLightAccess.setTorch((AmbientLightManager) payload, flag);
            return;
        }
        if (index == 1) {
            SettingsView settingsView = (SettingsView) ((SettingsPresenter) payload).view;
            settingsView.onFlagChanged(flag);
            return;
        }
        if (index == 2) {
            ((CameraManager) payload).cameraHandle.setTorch(flag);
            return;
        }
        if (index == 3) {
            LoadTask loadTask = ((BitmapPool2) payload).task;
            boolean showAlways = KeywordType.isAvailable();
            JsonSink jsonSource = loadTask.sink;
            // When KeywordType.isAvailable is false, the sink restores its chrome instead of
            // taking the flag.
            if (!showAlways) {
                jsonSource.onChromeReset();
                return;
            } else {
                jsonSource.onImmersiveChanged(flag);
                return;
            }
        }
        if (index == 4) {
            CallbackHolder callbackHolder = (CallbackHolder) payload;
            AudioOutputState audioOutputState = (AudioOutputState) callbackHolder.target;
            NodeManager nodeManager = (NodeManager) audioOutputState.manager;
            BlacklistState blacklistState = (BlacklistState) nodeManager.state;
            im1.u(blacklistState.items);
            // start runs only when flag is set and current is null. Otherwise the branch ends
            // after the im1.u call.
            if (flag && blacklistState.current == null) {
                blacklistState.start();
                return;
            }
            return;
        }
        // Any index other than 0 to 4 lands here. A positive duration replaces history with the
        // result of merge, so with duration 0 the unmerged history is saved. flag posts a collapse
        // only after saving.
        History history = (History) payload;
        long duration = history.getDuration();
        if (duration > 0L) {
            history = history.merge();
        }
        history.save();
        if (flag) {
            PlayerEvent.postCollapse();
        }
    }
}
