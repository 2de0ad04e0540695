package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.textfield.TextInputEditText;
import com.tornerix.android.tv.bean.Danmaku;

/**
 * Handles what a started activity sent back; kind picks the screen it goes to. Kind 3: a scanned
 * device address is probed by the cast sheet. Kind 5: a picked file becomes the config address.
 * Kind 10: a picked file is loaded as the danmaku of the playing video.
 */
public final class LauncherResultCallback implements ActivityResultCallback<Object> {
    public final Object target;
    public final int kind;

    public LauncherResultCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        Intent data = activityResult.data;
        // Cancelled or empty results change nothing.
        if (activityResult.resultCode != Activity.RESULT_OK || data == null) return;
        switch (kind) {
            case 3: {
                String text = data.getStringExtra("SCAN_RESULT");
                if (text != null && !text.isEmpty()) ((CastFragment) target).castListener.refreshFrom(text);
                return;
            }
            case 5: {
                if (data.getData() == null) return;
                ConfigEditDialog dialog = (ConfigEditDialog) target;
                ((TextInputEditText) dialog.binding.url).setText("file:/" + AppHolder.getPath(data.getData()));
                return;
            }
            default: {
                if (data.getData() == null) return;
                DanmakuDialogFragment fragment = (DanmakuDialogFragment) target;
                fragment.viewModel.setDanmaku(Danmaku.from(AppHolder.getPath(data.getData())), false);
                fragment.dismiss();
            }
        }
    }
}
