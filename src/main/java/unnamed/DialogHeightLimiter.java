package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Once the dialog is shown, bounds its window to maxHeight pixels; a dialog shorter than that
 * keeps wrapping its content.
 */
public final class DialogHeightLimiter implements DialogInterface.OnShowListener {
    public final TmdbConfigDialog dialog;
    public final int maxHeight;
    public final int kind;

    public DialogHeightLimiter(TmdbConfigDialog dialog, int maxHeight, int kind) {
        this.dialog = dialog;
        this.maxHeight = maxHeight;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Window window = dialog.getWindow();
        if (window == null || maxHeight <= 0) return;
        View decor = window.getDecorView();
        if (decor.getHeight() > maxHeight) {
            WindowManager.LayoutParams params = window.getAttributes();
            window.setLayout(params.width, maxHeight);
        }
    }
}
