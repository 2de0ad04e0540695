package unnamed;

/**
 * A row of the player button list (FragmentHolder kind 14): the button's name, its visibility
 * toggle and the up/down move buttons.
 */
public final class PlayerButtonHolder extends RecyclerHolder {
    public final DanmakuSettingsBinding binding;

    public PlayerButtonHolder(DanmakuSettingsBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
