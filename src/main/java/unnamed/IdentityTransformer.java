/*
 * Transformer that returns each frame unchanged, as the same instance.
 */
package unnamed;

public final class IdentityTransformer implements Transformer {
   @Override
   public final Frame transform(Frame frame) {
      return frame;
   }
}
