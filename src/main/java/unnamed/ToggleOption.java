package unnamed;

/**
 * An option a button switches on and off.
 */
public final class ToggleOption {
    public boolean enabled;

    public ToggleOption(boolean enabled) {
        this.enabled = enabled;
    }
}
