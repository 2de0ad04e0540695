package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Wraps one Kotlin single-argument function for later use.
 */
public final class TransformWrapper {
   public final Function1 transform;

   public TransformWrapper(Function1 transform) {
      this.transform = transform;
   }
}
