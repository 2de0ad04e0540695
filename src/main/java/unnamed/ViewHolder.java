/*
 * List item holder whose item view is the binding's root, cast to LinearLayoutCompat; the binding
 * is kept for later view access.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class ViewHolder extends RecyclerHolder {
    public final DataPresenter binding;

    public ViewHolder(DataPresenter dataPresenter) {
        super((LinearLayoutCompat) dataPresenter.root);
        this.binding = dataPresenter;
    }
}
