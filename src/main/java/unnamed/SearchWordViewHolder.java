package unnamed;

/**
 * A word of the search suggestions.
 */
public final class SearchWordViewHolder extends RecyclerHolder {
    public final LabelBinding binding;

    public SearchWordViewHolder(LabelBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
