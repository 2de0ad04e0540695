/*
 * Holds an InfoDialogBinding in a RecyclerHolder whose item view is the binding's root; that root
 * must be a LinearLayoutCompat or the cast throws.
 */
package unnamed;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class BindingViewHolder extends RecyclerHolder {
    public final InfoDialogBinding binding;

    public BindingViewHolder(InfoDialogBinding binding) {
        super((LinearLayoutCompat) binding.root);
        this.binding = binding;
    }
}
