package unnamed;

/**
 * A row of the site list; B is its binding.
 */
public final class SiteHolder extends RecyclerHolder {
    public final ViewBindingHolder B;

    public SiteHolder(ViewBindingHolder binding) {
        super(binding.getRoot());
        this.B = binding;
    }
}
