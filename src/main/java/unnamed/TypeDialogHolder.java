package unnamed;

/**
 * A category row of FragmentHolder's dialog list (the default kind).
 */
public final class TypeDialogHolder extends RecyclerHolder {
    public final LabelBinding binding;

    public TypeDialogHolder(LabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
