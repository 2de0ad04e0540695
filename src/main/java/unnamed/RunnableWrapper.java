package unnamed;

import android.view.View;

/**
 * A click that runs an action (kind 2: an option button of the performance dialog).
 */
public final class RunnableWrapper implements View.OnClickListener {
    public final Runnable action;
    public final int kind;

    public RunnableWrapper(Runnable action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        action.run();
    }
}
