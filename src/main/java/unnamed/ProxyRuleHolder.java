package unnamed;

/**
 * A proxy rule row of ProxyRuleAdapter: the row, its number, hosts and proxy texts, and its drag
 * and delete buttons.
 */
public final class ProxyRuleHolder extends RecyclerHolder {
    public final DanmakuSettingsBinding binding;

    public ProxyRuleHolder(DanmakuSettingsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
