/*
 * Keeps a TextPaint in step with a TextAppearance, measures text with it, and notifies a weakly
 * held view when the appearance changes. updateTextAppearance applies the measure and draw state
 * to the paint and sets dirty. getTextWidth then measures once and returns the cached width,
 * whatever text is passed, until dirty is set again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

public final class TextAppearanceHelper {
  public final TextPaint paint;
   public TextAppearance textAppearance;
   public float textWidth;
  public final TextAppearanceCallback callback;
  public WeakReference<StatefulView> viewRef;
   public float textHeight;
   public boolean dirty;

  public TextAppearanceHelper(StatefulView viewRef) {
    //创建画笔
    this.paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    this.callback = new TextAppearanceCallback(this, 1);
    this.viewRef = new WeakReference<>(null);
    this.dirty = true;
    // The weak reference lets the view be collected while this helper lives, so each use checks
    // get() for null.
    this.viewRef = new WeakReference<>(viewRef);                   //弱引用持有视图
  }
  //更新文字外观
   public final void updateTextAppearance(TextAppearance value, Context context) {
    // Passing the same instance does nothing. Passing null clears the appearance without touching
    // the paint or dirty, but still makes the view re-measure and refresh its state.
    if (textAppearance != value) {
      textAppearance = value;
      if (value != null) {
        //将文字外观的测量属性应用到画笔
         value.updateMeasureState(context, paint, callback);
        StatefulView statefulView = viewRef.get();
        if (statefulView != null) {
          // The view's state is copied into drawableState between the measure and draw updates, so
          // updateDrawState runs with it.
          paint.drawableState = statefulView.getState();
        }
        value.updateDrawState(context, paint, callback);
        dirty = true;
      }
      StatefulView statefulView = viewRef.get();
      if (statefulView != null) {
        statefulView.invalidateMeasure();
        statefulView.onStateChange(statefulView.getState());
      }
    }
  }
   public final float getTextWidth(String text) {
    if (!dirty) {
      return textWidth;
    } else {
      measureText(text);
      return textWidth;
    }
  }

   public final void measureText(String text) {
    // Height is the absolute font ascent, not the full line height. Null text gives 0 for both and
    // still clears dirty.
    textWidth = (text == null) ? 0f : paint.measureText(text, 0, text.length());
    textHeight = (text == null) ? 0f : Math.abs(paint.getFontMetrics().ascent);
    dirty = false;
  }
}
