/*
 * Click listener that dismisses the Dialog given at construction, with the integer $r8$classId
 * choosing which switch branch runs.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final int $r8$classId;
    public final Dialog f$0;

    public DismissClickListener2(Dialog dialog, int i) {
        this.$r8$classId = i;
        this.f$0 = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.$r8$classId;
        Dialog dialog = this.f$0;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            // With id 2 any exception thrown by dismiss is caught and dropped, so the click ends
            // quietly; every other id lets it propagate.
            case 2:
                try {
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                dialog.dismiss();
                return;
        }
    }
}
