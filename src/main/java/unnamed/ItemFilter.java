/*
 * Routes NodeMatcher's special and same-type checks to one abstract matches test on the other
 * node, and always reports itself as special.
 */
package unnamed;

public abstract class ItemFilter extends NodeMatcher {

  public abstract boolean matches(CacheSpec node);

  @Override
  public final boolean isSpecial() {
    return true;
  }

  @Override
  public final boolean matchSpecial(Node thisDoctype, DocumentTypeNode otherDoctype) {
    return matches(otherDoctype);
  }

  @Override
  public final boolean matchSameType(Node thisNode, Node otherNode) {
    return matches(otherNode);
  }
}
