/*
 * Mutable holder for a single TaskHandle, shared through references.
 */
package unnamed;

public final class ConfigHolder2 {
   public TaskHandle task;
}
