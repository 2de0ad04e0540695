package unnamed;

public final class TaskRunnable implements ValueChangeListener, Runnable {

    public final int kind;

    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The second object of kinds 0 and 18: the export's callback, or the command's reply.
    public Object arg;

    public TaskRunnable(Object target, Object arg, int kind) {
        this(target, kind);
        this.arg = arg;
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

    // Kind 0: a lab export finished: its progress dialog closes and the callback hears of the
    // success. Kind 18: a custom command's result future is done: the reply gets its value.
    // Kind 8: resumes the page of a LoadTask for the script call that took the first lease.
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                com.tornerix.android.tv.lab.LabCommands.finishProgressDialog((androidx.appcompat.app.AlertDialog) target);
                ((ResultCallback3) arg).success();
                break;
            case 18:
                ((ReplyCallbackBase) arg).resolve(PlaybackController2.resultOf((java.util.concurrent.Future) target));
                break;
            default:
                ((LoadTask) target).resume();
                break;
        }
    }
}
