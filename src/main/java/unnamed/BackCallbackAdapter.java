package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.jvm.functions.Function0;

/**
 * Platform back callback that forwards the back gesture to a back action (kind 0), a Kotlin
 * function (kind 2) or a Runnable (any other kind).
 */
public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int kind;
    public final Object target;

    public BackCallbackAdapter(BackAction action, int kind) {
        this.kind = kind;
        this.target = action;
    }

    public BackCallbackAdapter(Function0 function, int kind) {
        this.kind = kind;
        this.target = function;
    }

    public BackCallbackAdapter(Runnable runnable, int kind) {
        this.kind = kind;
        this.target = runnable;
    }

    @Override
    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                ((BackAction) this.target).onBackPressed();
                return;
            case 2:
                ((Function0) this.target).invoke();
                return;
            default:
                ((Runnable) this.target).run();
        }
    }
}
