/*
 * Copies a value from the info dialog through PatternHolder.copy on a long press: kind 0 copies
 * the url, any other kind copies the details. Every branch returns true, so the press is always
 * consumed.
 */
package unnamed;

import android.view.View;

public final class OwnerLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final InfoDialogFragment owner;


    public OwnerLongClickListener(InfoDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0: {
                InfoDialogFragment fragment = this.owner;
                PatternHolder.copy(fragment.url);
                return true;
            }
        }
        InfoDialogFragment fragment = this.owner;
        PatternHolder.copy(fragment.details);
        return true;
    }
}
