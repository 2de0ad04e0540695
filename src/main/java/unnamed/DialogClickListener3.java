/*
 * One click handler for two DanmakuSearchDialog actions, picked by mode: 0 submits the search, and
 * any other value closes the dialog through dismissInternal(false, false).
 */
package unnamed;

import android.view.View;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final DanmakuSearchDialog owner;

    public DialogClickListener3(DanmakuSearchDialog danmakuSearchDialog, int mode) {
        this.mode = mode;
        this.owner = danmakuSearchDialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        DanmakuSearchDialog danmakuSearchDialog = this.owner;
        switch (mode) {
            case 0:
                danmakuSearchDialog.submit();
                return;
            default:
                danmakuSearchDialog.dismissInternal(false, false);
                return;
        }
    }
}
