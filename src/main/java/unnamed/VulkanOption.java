/*
 * Two-value option, KEEP or ENABLE_VULKAN; code that switches on it must handle both.
 */
package unnamed;

public enum VulkanOption {
    KEEP,
    ENABLE_VULKAN,
}
