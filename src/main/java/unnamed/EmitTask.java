/*
 * Runnable that forwards source, offset and duration to the emitter's emit, choosing the last flag
 * by kind. Kinds 0 and 1 both pass true and any other kind passes false; for example, kind 2 calls
 * emit(source, offset, duration, false).
 */
package unnamed;

public final class EmitTask implements Runnable {
    public final int kind;
    public final Emitter action;
    public final int offset;
    public final int duration;
    public final PagedSource source;

    public EmitTask(final Emitter action, final PagedSource source, final int offset, final int duration, final int kind) {
        this.kind = kind;
        this.action = action;
        this.source = source;
        this.offset = offset;
        this.duration = duration;
    }

    @Override
    public void run() {
        switch (this.kind) {
            default: {
                this.action.emit(this.source, this.offset, this.duration, false);
                break;
            }
            case 1: {
                this.action.emit(this.source, this.offset, this.duration, true);
                break;
            }
            case 0: {
                this.action.emit(this.source, this.offset, this.duration, true);
            }
        }
    }
}
