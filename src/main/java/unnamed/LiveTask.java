/*
 * Abstract BaseTask whose isLive is final and always returns false.
 */
package unnamed;

public abstract class LiveTask extends BaseTask {
   @Override
   public final boolean isLive() {
      return false;
   }
}
