/*
 * Read-only view of three boolean states: enabled, expanded and loading.
 */
package unnamed;

public interface ToggleState {

    boolean isEnabled();

    boolean isExpanded();

    boolean isLoading();
}
