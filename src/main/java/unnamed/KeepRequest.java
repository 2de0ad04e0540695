package unnamed;

/**
 * A request that carries one option and the value it applies to.
 */
public final class KeepRequest {
    public final VulkanOption option;
    public final String value;

    public KeepRequest(VulkanOption option, String value) {
        this.option = option;
        this.value = value;
    }
}
