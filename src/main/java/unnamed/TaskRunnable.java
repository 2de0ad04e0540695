package unnamed;

import android.net.Uri;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.ui.activity.SourceImportActivity;
import com.lanmo.android.lab.R;

import java.io.File;

public final class TaskRunnable implements ValueChangeListener, Runnable {

    public final int kind;

    public final Object target;

    public Object payload;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public TaskRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The background work of a kind. 19 imports the file a SourceImportActivity received: it is
     * resolved or copied into the import folder, the VOD config reloads, and the activity closes
     * (with a notice when the file was imported).
     */
    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                SourceImportActivity activity = (SourceImportActivity) target;
                File file = activity.getLocalFile((Uri) payload);
                if (file != null) SourceImportActivity.refreshLocalSource();
                App.post(() -> {
                    if (file != null) Notify.show(activity.getString(R.string.local_source_imported, 1));
                    activity.finish();
                });
                break;
            }
        }
    }

    /**
     * Kinds 0 to 2 all just mark the DirtyTracker. Any other kind casts target to Layer, so a kind
     * paired with the wrong target throws ClassCastException.
     */
    @Override
    public final void onValueChanged() {
        Object target = this.target;
        switch (kind) {
            case 0:
                ((DirtyTracker) target).dirty = true;
                break;
            case 1:
                ((DirtyTracker) target).dirty = true;
                break;
            case 2:
                ((DirtyTracker) target).dirty = true;
                break;
            default:
                Layer layer = (Layer) target;
                // Counts as visible only at exactly 1.0f, and the layer is redrawn only when that
                // state changes.
                boolean z = layer.visibilityAnimation.getValue() == 1.0f;
                if (z != layer.visible) {
                    layer.visible = z;
                    layer.drawable.invalidateSelf();
                }
                break;
        }
    }

}
