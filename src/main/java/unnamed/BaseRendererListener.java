/*
 * An insets listener that asks the given InsetsCompat's impl to refresh as soon as it is built,
 * ignores onReady, and hands events to InsetsBuilder.
 */
package unnamed;

import androidx.core.graphics.Insets;

public class BaseRendererListener extends InsetsBuilder {

  public BaseRendererListener(InsetsCompat insetsCompat) {
    super(insetsCompat);
    insetsCompat.impl.refresh();
  }

  @Override
  public void onReady(InsetsCompat insetsCompat) {}

  @Override
  public void onEvent(int type, Insets params) {
    super.onEvent(type, params);
  }

  public BaseRendererListener() {}
}
