/*
 * Shows either a single-choice list or a message alert. The static show methods fill the public
 * fields before calling show(), and onCreateDialog reads those fields to build a Material alert
 * dialog. When items is set, the dialog is a list whose taps go to itemAction. Otherwise the
 * message is shown, with optional positive and neutral buttons.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * A dialog that offers a single choice among items (itemAction gets the chosen position) or shows
 * a message with an action button. neutralAction, when set, is a third button that runs it.
 */
public class ChoiceDialog extends DialogFragment {
    public CharSequence title;
    public CharSequence message;
    public CharSequence[] items;
    /**
     * -1 preselects no row; a tap overwrites it with the chosen position.
     */
    public int checkedIndex = -1;
    public SingleChoiceListener itemAction;
    public CharSequence positiveText;
    public Runnable positiveAction;
    public CharSequence neutralText;
    /**
     * Held as Object, so only a Runnable produces a neutral button; any other value is ignored.
     */
    public Object neutralAction;
    public boolean dismissOnChoice = true;

    public static void showSingleChoiceOfFragment(Fragment fragment, int titleRes, CharSequence[] items, int checkedIndex, SingleChoiceListener listener) {
        // Passing keepOpen false means the dialog closes after the first choice.
        showSingleChoice(fragment.getChildFragmentManager(), fragment.getString(titleRes), items, checkedIndex, false, listener);
    }

    // keepOpen leaves the dialog up after a choice.
    public static void showSingleChoice(FragmentManager manager, CharSequence title, CharSequence[] items, int checkedIndex, boolean keepOpen, SingleChoiceListener listener) {
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.title = title;
        dialog.items = items;
        dialog.checkedIndex = checkedIndex;
        dialog.itemAction = listener;
        // With keepOpen true the list stays up, and every tap still reaches the listener.
        dialog.dismissOnChoice = !keepOpen;
        dialog.show(manager, ChoiceDialog.class.getSimpleName());
    }

    public static void showAlertOfFragment(Fragment fragment, int titleRes, CharSequence message, int positiveRes, Runnable action) {
        // The fragment variant attaches to the child manager, and the activity variant below
        // attaches to the support manager.
        showAlert(fragment.getChildFragmentManager(), fragment.getString(titleRes), message, fragment.getString(positiveRes), action);
    }

    public static void showConfirmation(FragmentActivity activity, int titleRes, CharSequence message, int positiveRes, Runnable action) {
        showAlert(activity.getSupportFragmentManager(), activity.getString(titleRes), message, activity.getString(positiveRes), action);
    }

    public static void showAlert(FragmentManager manager, CharSequence title, CharSequence message, CharSequence positiveText, Runnable action) {
        ChoiceDialog dialog = new ChoiceDialog();
        dialog.title = title;
        dialog.message = message;
        dialog.positiveText = positiveText;
        dialog.positiveAction = action;
        // items stays null here, so onCreateDialog takes the message branch.
        dialog.show(manager, ChoiceDialog.class.getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        // A message beside a list goes under the title, since a message would hide the list.
        if (items != null && message != null) builder.setTitle(title == null ? message : title + "\n" + message);
        else if (title != null) builder.setTitle(title);
        // For example, title "Sort" with message "Pick one" beside a list becomes the single title
        // "Sort\nPick one".
        if (items != null) {
            builder.setSingleChoiceItems(items, checkedIndex, (dialog, which) -> {
                checkedIndex = which;
                if (itemAction != null) itemAction.onSelected(which);
                if (dismissOnChoice) dismiss();
            });
        } else if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) builder.setPositiveButton(positiveText, (dialog, which) -> {
            if (positiveAction != null) positiveAction.run();
        });
        // Cancel appears only when a positive action exists; its null listener just closes the
        // dialog.
        if (positiveAction != null) builder.setNegativeButton(android.R.string.cancel, null);
        if (neutralAction instanceof Runnable) {
            // Without neutralText, the button is labelled with the choice_open_folder string.
            builder.setNeutralButton(neutralText != null ? neutralText : getString(R.string.choice_open_folder), (dialog, which) -> ((Runnable) neutralAction).run());
        }
        return builder.create();
    }
}
