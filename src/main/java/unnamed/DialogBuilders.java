/*
 * Holds a context and a content view, then hands both to a new CustomDialog when create() is
 * called.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Builds a CustomDialog around a content view: DialogBuilders.from(context).setView(view).create().
 */
public final class DialogBuilders {
    public final Context context;
    public View view;

    public DialogBuilders(Context context) {
        this.context = context;
    }

    public static DialogBuilders from(Context context) {
        return new DialogBuilders(context);
    }

    public DialogBuilders setView(View view) {
        this.view = view;
        return this;
    }

    public CustomDialog create() {
        // The view is passed as it stands, so it is null when setView was never called.
        return new CustomDialog(context, view);
    }
}
