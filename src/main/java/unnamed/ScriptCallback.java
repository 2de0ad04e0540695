package unnamed;

import android.webkit.ValueCallback;

/**
 * Gets what a script run on a web-home page returned. Kind 0: the page scripts ran after the
 * page finished, so the page is ready; the value is the page's ready state.
 */
public final class ScriptCallback implements ValueCallback<String> {
    public final int kind;
    public final ResolverState state;

    public ScriptCallback(ResolverState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public void onReceiveValue(String value) {
        state.ready = true;
        state.logEvent("scripts-done " + value);
    }
}
