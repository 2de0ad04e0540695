package unnamed;

/**
 * An episode page-range row of FragmentHolder (kind 3).
 */
public final class GroupHolder extends RecyclerHolder {
    public final LabelBinding binding;

    public GroupHolder(LabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
