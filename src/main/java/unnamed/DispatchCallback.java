/*
 * Routes callback results to one of several screen actions, chosen by the kind code fixed at
 * construction. target and payload are plain Objects cast per kind, so each kind needs a matching
 * pair: kind 0 a KeepActivity with a Keep, kind 1 a LiveActivity with a Config, kind 2 a
 * LoaderHost with a DownloadProgressDialog, and kind 3 a WebReaderActivity with a File. Kinds
 * without their own case defer to the superclass in start and error(), or do nothing in
 * error(String).
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.bean.Config;
import com.tornerix.android.tv.bean.Keep;
import com.tornerix.android.tv.ui.activity.KeepActivity;
import com.tornerix.android.tv.ui.activity.LiveActivity;
import com.tornerix.android.tv.ui.activity.VideoActivity;
import com.tornerix.android.tv.ui.web.WebReaderActivity;
import com.lanmo.android.lab.R;

import java.io.File;

public final class DispatchCallback extends ResultCallback3 {

    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchCallback(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void error(String message) {
        switch (kind) {
            case 0:
                PlaybackHelper.showToast(message);
                return;
            case 1: {
                // The config is loaded again before the toast and the player reset, even on this
                // failure path.
                ConfigLoader.load((Config) payload, new ResultCallback3());
                PlaybackHelper.showToast(message);
                LiveActivity activity = (LiveActivity) target;
                int index = LiveActivity.EXTRA_INDEX;
                activity.resetPlayer();
                return;
            }
            case 3: {
                WebReaderActivity activity = (WebReaderActivity) target;
                // An empty or null message is replaced by a fixed fallback text before the prefix
                // is added, so the user always sees a reason.
                String hint = "设置壁纸失败：" + (TextUtils.isEmpty(message) ? "无法读取该图片" : message);
                Toast.makeText(activity, hint, Toast.LENGTH_SHORT).show();
                String[] tags = WebReaderActivity.ENTRIES;
                // The same dialog is used on success below, which passes true here instead of
                // false.
                activity.showMessage("设置壁纸", hint, false);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void start() {
        switch (kind) {
            case 1: {
                LiveActivity activity = (LiveActivity) target;
                int index = LiveActivity.EXTRA_INDEX;
                // Kind 1 starts playback when the operation begins; other kinds keep the
                // superclass behavior.
                activity.startPlayback();
                return;
            }
            default:
                super.start();
                return;
        }
    }

    @Override
    public final void success() {
        switch (kind) {
            case 0: {
                KeepActivity activity = (KeepActivity) target;
                int requestCode = KeepActivity.REQUEST_CODE;
                activity.getClass();
                Keep item = (Keep) payload;
                // Opens the video screen for the saved item using its site key, id, name and
                // picture, leaving the remaining options null or false.
                VideoActivity.start(activity, item.getSiteKey(), item.getVodId(),
                        item.getVodName(), item.getVodPic(), null, false, null, null, null);
                return;
            }
            case 1: {
                LiveActivity activity = (LiveActivity) target;
                activity.showUrl(LiveActivity.currentUrl());
                return;
            }
            case 2: {
                DownloadProgressDialog dialog = (DownloadProgressDialog) payload;
                // Posts a DispatchRunnable2 for the dialog through App.post before notifying the
                // host's listener, which is optional and skipped when null.
                App.post(new DispatchRunnable2(dialog, 1));
                ResultCallback3 listener = ((LoaderHost) target).listener;
                if (listener != null) {
                    listener.success();
                }
                return;
            }
            // Every kind without its own case lands here, including 3, so the payload must be a
            // File whose name goes into the success message.
            default: {
                String wallpaperMessage = "已设为壁纸：" + ((File) payload).getName();
                WebReaderActivity activity = (WebReaderActivity) target;
                Toast.makeText(activity, wallpaperMessage, Toast.LENGTH_SHORT).show();
                String[] tags = WebReaderActivity.ENTRIES;
                activity.showMessage("设置壁纸", wallpaperMessage, true);
                return;
            }
        }
    }

    @Override
    public void error() {
        switch (kind) {
            case 2: {
                DownloadProgressDialog dialog = (DownloadProgressDialog) payload;
                // The failure path posts the same runnable as success but shows the
                // restore-failure toast only when the host has a listener.
                App.post(new DispatchRunnable2(dialog, 1));
                if (((LoaderHost) target).listener != null) {
                    PlaybackHelper.showToastResource(R.string.restore_fail);
                }
                return;
            }
            default:
                super.error();
                return;
        }
    }

}
