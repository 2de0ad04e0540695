/*
 * Each overridden setter calls the Material builder's setter and returns this as a DialogBuilder,
 * so a chain keeps access to the added fields. create is the step that reads onCancel, attaching
 * it to the builder just before the dialog is made.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds the app's alert dialogs (Material). The setters return this builder, so calls chain.
 * onCancel, when set, runs if the dialog is cancelled.
 */
public class DialogBuilder extends MaterialAlertDialogBuilder {
    public String tag;
    /**
     * Assigned directly rather than through a setter; it can be set at any time before create.
     */
    public DialogInterface.OnCancelListener onCancel;

    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * theme is passed to the Material builder as the dialog's theme overlay.
     */
    public DialogBuilder(Context context, int theme) {
        super(context, theme);
    }

    // A builder tied to one task; tag names it.
    public DialogBuilder(Context context, String tag) {
        super(context);
        this.tag = tag;
    }

    /**
     * The covariant return keeps the caller's chain typed as DialogBuilder, which the base
     * AlertDialog.Builder setters would drop.
     */
    @Override
    public DialogBuilder setView(View view) {
        super.setView(view);
        return this;
    }

    /**
     * Text titles and resource-id titles both stay chainable; the base builder keeps the last
     * title set.
     */
    @Override
    public DialogBuilder setTitle(CharSequence title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public DialogBuilder setTitle(int titleId) {
        super.setTitle(titleId);
        return this;
    }

    @Override
    public DialogBuilder setMessage(CharSequence message) {
        super.setMessage(message);
        return this;
    }

    @Override
    public DialogBuilder setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        super.setPositiveButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }

    @Override
    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNegativeButton(textId, listener);
        return this;
    }

    @Override
    public DialogBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(text, listener);
        return this;
    }

    @Override
    public DialogBuilder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(textId, listener);
        return this;
    }

    /**
     * checkedItems gives each box's starting state by index, and the platform dialog writes
     * toggles back into that same array.
     */
    @Override
    public DialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems, DialogInterface.OnMultiChoiceClickListener listener) {
        super.setMultiChoiceItems(items, checkedItems, listener);
        return this;
    }

    /**
     * The dismiss listener runs on any close, including a cancel, whereas onCancel runs only on a
     * cancel.
     */
    @Override
    public DialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    @Override
    public AlertDialog create() {
        // Setting onCancel here replaces any cancel listener given earlier through
        // setOnCancelListener; when onCancel is null, that earlier listener stays.
        if (onCancel != null) super.setOnCancelListener(onCancel);
        return super.create();
    }
}
