package unnamed;

/**
 * A category row of FragmentHolder (kind 22).
 */
public final class TypeHolder extends RecyclerHolder {
    public final LabelBinding binding;

    public TypeHolder(LabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
