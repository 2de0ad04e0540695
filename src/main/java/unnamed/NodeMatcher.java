/*
 * Base for node comparison rules: subclasses supply matchSameType and can opt into matching
 * document type nodes by overriding isSpecial and matchSpecial; by default priority is 5 and reset
 * does nothing.
 */
package unnamed;

public abstract class NodeMatcher {

  public abstract boolean matchSameType(Node reference, Node other);

  public boolean isSpecial() {
    return false;
  }

  public boolean matchSpecial(Node refDoc, DocumentTypeNode foundDoc) {
    return false;
  }

  public void reset() {}

  public int getPriority() {
    return 5;
  }

  public final boolean match(Node reference, CacheSpec other) {
    if (other instanceof Node) {
      return matchSameType(reference, (Node) other);
    }
    if (other instanceof DocumentTypeNode && isSpecial()) {
      return matchSpecial(reference, (DocumentTypeNode) other);
    }
    return false;
  }

}
