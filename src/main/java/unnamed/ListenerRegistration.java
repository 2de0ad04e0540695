/*
 * Pairs a registry with an observer and registers the observer on that registry as soon as it is
 * constructed.
 */
package unnamed;

public final class ListenerRegistration {
  public final Context2 registry;

  public StateObserver listener;

  public ListenerRegistration(Context2 registry, StateObserver listener) {
    this.registry = registry;
    this.listener = listener;
    registry.addObserver(listener);
  }
}
