package unnamed;

/**
 * A filter row of FragmentHolder (kind 4): a horizontal list of one filter's values.
 */
public final class FilterHolder extends RecyclerHolder {
    public final RecyclerBinding binding;

    public FilterHolder(RecyclerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
