package unnamed;

/**
 * A row of a channel's line list (adapter_live_line): one text.
 */
public final class LiveLineHolder extends RecyclerHolder {
    public final TwoTextHolder binding;

    public LiveLineHolder(TwoTextHolder binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
