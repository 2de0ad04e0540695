/*
 * Item filter of priority 4; matching is or4.f applied to the item's s() value.
 */
package unnamed;

public final class BlankItemMatcher extends ItemFilter {

  @Override
  public int getPriority() {
    return 4;
  }

  @Override
  public boolean matches(CacheSpec item) {
    return or4.f(item.s());
  }

  @Override
  public String toString() {
    return ":blank";
  }
}
