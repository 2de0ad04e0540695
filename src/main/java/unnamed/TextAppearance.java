package unnamed;

import android.content.Context;

/**
 * Text attributes read from a text appearance style, applied to paints for measuring and
 * drawing.
 */
public class TextAppearance extends com.google.android.material.resources.TextAppearance {
    public TextAppearance(Context context, int id) {
        super(context, id);
    }
}
