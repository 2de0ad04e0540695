package unnamed;

import android.content.DialogInterface;

/**
 * What an alert dialog builder collects for its item list. keepOpen leaves the dialog open after
 * an item is picked (single-choice lists); otherwise a pick dismisses it.
 */
public final class AlertDialogParams {
    public CharSequence[] items;
    public boolean[] checkedItems;
    public boolean isMultiChoice;
    public boolean keepOpen;
    public DialogInterface.OnClickListener onClickListener;
    public DialogInterface.OnMultiChoiceClickListener multiChoiceClickListener;
}
