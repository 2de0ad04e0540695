/*
 * Runnable that calls dispatch on an Emitter with a stored key; kind 0 instead first checks that
 * the key is still the emitter's active key, then posts a new kind 1 action with the same key to
 * the emitter's handler.
 */
package unnamed;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Emitter emitter;
    public final int beginKey;
    // An action held to run later; RunnableTask kind 26 runs it.
    public PendingAction action;

    public DeferredAction(Emitter emitter, int key,
                             int kind) {
        this.kind = kind;
        this.emitter = emitter;
        this.beginKey = key;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int key = this.beginKey;
        Emitter emitter = this.emitter;
        switch (kind) {
            default: {
                emitter.dispatch(key);
                break;
            }
            case 0: {
                // 仅当 key 仍是当前值时才转投到 handler 执行
                Emitter emitter2 = emitter;
                if (emitter2.activeKey.get() != key) return;
                // Kind 1 takes the default branch when the handler runs it.
                emitter2.handler.post(new DeferredAction(emitter2, key, 1));
            }
        }
    }
}
