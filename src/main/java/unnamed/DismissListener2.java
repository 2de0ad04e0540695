/*
 * Runs one of four cleanup routines when a dialog is dismissed, chosen by the kind code given at
 * construction, and casts the stored target to the type that routine needs. Kind 0 answers any
 * pending file chooser and destroys a WebView. Kind 1 stops a lab session's hide timer and
 * releases the session. Kind 2 closes a configuration state's dialog, restores its saved site and
 * clears the shared current-state slots. Any other kind runs a holder's callback.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.lab.LabSession;
import com.tornerix.android.tv.lab.LabCommands;

import java.lang.ref.Reference;

public final class DismissListener2 implements DialogInterface.OnDismissListener {

    /**
     * Selects the branch in onDismiss: 0, 1 and 2 each have their own cleanup, and any other value
     * uses the callback branch.
     */
    public final int kind;
    public final Object target;

    public DismissListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0: {
                WebView webView = (WebView) this.target;
                ValueCallback filePathCallback = LabCommands.filePathCallback;
                // A pending file chooser callback gets null before the WebView is destroyed, and
                // then the shared static is cleared so the same callback is not answered again.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    LabCommands.filePathCallback = null;
                }
                webView.destroy();
                return;
            }
            case 1: {
                LabSession session = (LabSession) this.target;
                // The hide runnable is removed whether or not the session has finished, so it
                // cannot fire after the dialog is gone.
                session.handler.removeCallbacks(session.hideRunnable);
                // Release and controller stop happen only for a session not yet marked finished,
                // and a null controller is skipped.
                if (!session.finished) {
                    session.release();
                    Controller controller = session.controller;
                    if (controller != null) {
                        controller.stop();
                    }
                }
                return;
            }
            case 2: {
                ConfigState state = (ConfigState) this.target;
                Dialog dlg = state.dialog;
                if (dlg != null && dlg.isShowing()) {
                    state.dialog.dismiss();
                }
                App.restoreSite(state.siteKey, state.siteName, state.siteType, state.siteApi);
                ConfigUtils.clearState(state);
                Reference ref = ConfigUtils.currentStateRef;
                ConfigState current;
                if (ref == null) {
                    current = null;
                } else {
                    current = (ConfigState) ref.get();
                }
                // The shared slots are cleared only when their weak reference is absent or
                // collected, or still points at this state, so a newer state that replaced this
                // one stays in place.
                if (current == null || current == state) {
                    ConfigUtils.currentState = null;
                    ConfigUtils.currentStateRef = null;
                }
                return;
            }
            default: {
                // The target must be a CallbackHolder here, and a null callback is skipped.
                Runnable callback = (Runnable) ((CallbackHolder) this.target).callback;
                if (callback != null) {
                    callback.run();
                }
                return;
            }
        }
    }
}
