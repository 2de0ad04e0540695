package unnamed;

/**
 * A row of a programme list (adapter_live_program_item): status, time and title.
 */
public final class BindingHolder2 extends RecyclerHolder {
    public final RemoteTrustViews binding;

    public BindingHolder2(RemoteTrustViews binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
