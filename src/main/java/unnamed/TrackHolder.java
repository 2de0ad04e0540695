/*
 * Keeps a row's binding and its owning adapter; the binding's root becomes the holder's item view.
 */
package unnamed;

/**
 * A track row of FragmentHolder (kind 21).
 */
public final class TrackHolder extends RecyclerHolder {
    public final FragmentHolder adapter;
    public final TwoTextHolder binding;

    public TrackHolder(FragmentHolder adapter, TwoTextHolder binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
