/*
 * Holds a value from construction and completes this future with it only when applyValue runs.
 */
package unnamed;

public final class ValueTask extends BaseFuture {
   public final int type;
   public final Object value;

   public ValueTask(int type, Object value) {
      this.type = type;
      this.value = value;
   }

   public final void applyValue() {
      Object value = this.value;
      super.set(value);
   }
}
