/*
 * NamedBase subclass that only forwards its context and name upward.
 */
package unnamed;

public final class NamedClient extends NamedBase {
   public NamedClient(ClientContext context, String name) {
      super(context, name);
   }
}
