package unnamed;

/**
 * A flag (play source) row of FragmentHolder (kind 5).
 */
public final class FlagHolder extends RecyclerHolder {
    public final LabelBinding binding;

    public FlagHolder(LabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
