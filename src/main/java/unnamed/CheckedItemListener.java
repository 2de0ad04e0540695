/*
 * Multi-choice dialog listener that copies each click's checked state into the shared boolean
 * array at the clicked index, the same way in every mode, so the array's holder sees current
 * selections.
 */
package unnamed;

import android.content.DialogInterface;

public final class CheckedItemListener implements DialogInterface.OnMultiChoiceClickListener {

    public final boolean[] checked;

    public final int mode;

    public CheckedItemListener(boolean[] zArr, int i) {
        this.mode = i;
        this.checked = zArr;
    }

    @Override // android.content.DialogInterface.OnMultiChoiceClickListener
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        int i2 = this.mode;
        boolean[] zArr = this.checked;
        switch (i2) {
            case 0:
                // i must be a valid index into checked.
                zArr[i] = z;
                return;
            case 1:
                zArr[i] = z;
                return;
            default:
                zArr[i] = z;
                return;
        }
    }
}
