package unnamed;

/**
 * A row of the search results' site column.
 */
public final class CollectViewHolder extends RecyclerHolder {
    public final LabelBinding binding;

    public CollectViewHolder(LabelBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
