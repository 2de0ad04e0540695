/*
 * A recycler holder that keeps an ItemBinding and passes that binding's root view to the base
 * holder.
 */
package unnamed;

public final class BindingHolder extends RecyclerHolder {
    public final ItemBinding binding;

    public BindingHolder(ItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
