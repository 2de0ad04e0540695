/*
 * Mutable visible and enabled flags tied to a fixed ViewHost.
 */
package unnamed;

public final class ViewState {

  public boolean visible;
  public boolean enabled;
  public final ViewHost host;

  public ViewState(ViewHost host) {
    this.host = host;
  }
}
