package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * What a LetterIconDrawable draws: the shape filled with color, and text over it in typeface at
 * textSize pixels (-1: half the shorter side of the bounds).
 */
public final class LetterIconSpec {
    public Shape shape = new RectShape();
    public String text = "";
    public int color = Color.GRAY;
    public int textSize = -1;
    public Typeface typeface = Typeface.DEFAULT;
}
