package unnamed;

/**
 * A path tree row of FragmentHolder (kind 10); holder is the adapter, whose items field keeps the
 * dialog.
 */
public final class PathItemHolder extends RecyclerHolder {
    // Indent per tree level, in dp.
    public static final int ITEM_PADDING = 18;
    public final FragmentHolder holder;
    public final PathItemBinding binding;

    public PathItemHolder(FragmentHolder holder, PathItemBinding binding) {
        super(binding.getRoot());
        this.holder = holder;
        this.binding = binding;
    }
}
