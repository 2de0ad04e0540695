package unnamed;

/**
 * A parse row of FragmentHolder (kind 13). Only one of the two bindings is set, depending on which
 * layout (dark or light) was inflated.
 */
public final class ParseHolder extends RecyclerHolder {
    public final FragmentHolder adapter;
    public final LabelBinding binding;
    public final TwoTextHolder altBinding;

    public ParseHolder(FragmentHolder adapter, LabelBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        this.altBinding = null;
    }

    public ParseHolder(FragmentHolder adapter, TwoTextHolder altBinding) {
        super(altBinding.getRoot());
        this.adapter = adapter;
        this.binding = null;
        this.altBinding = altBinding;
    }
}
