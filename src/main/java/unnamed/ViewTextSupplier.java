/*
 * Reads the current text of a view for a TextSupplier, where the type says whether the view is an
 * edit field or a spinner.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

public final class ViewTextSupplier implements TextSupplier {
    public final int type;
    public final View view;

    public ViewTextSupplier(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final String get() {
        switch (type) {
            case 0 -> {
                // Types 0 to 4 all read the view as an EditText, so the view must be one.
                return ViewUtil.textOf((EditText) view);
            }
            case 1 -> {
                return ViewUtil.textOf((EditText) view);
            }
            case 2 -> {
                return ViewUtil.textOf((EditText) view);
            }
            case 3 -> {
                return ViewUtil.textOf((EditText) view);
            }
            case 4 -> {
                return ViewUtil.textOf((EditText) view);
            }
            default -> {
                // Any other type treats the view as a Spinner and returns "" when no item is
                // selected.
                Object selectedItem = ((Spinner) view).getSelectedItem();
                return selectedItem == null ? "" : selectedItem.toString();
            }
        }
    }
}
