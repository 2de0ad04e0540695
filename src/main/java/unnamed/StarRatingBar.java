/*
 * Rating bar built with the ratingBarStyle attribute, whose helper reads its attributes. When the
 * helper holds a tile bitmap, measuring sets the width to one tile per star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.lanmo.android.lab.R;

public final class StarRatingBar extends RatingBar {
    public final RatingBarHelper helper;

    public StarRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.ratingBarStyle);
        ViewTinter.checkAppCompatTheme(getContext(), this);
        this.helper = new RatingBarHelper(this);
        this.helper.loadFromAttributes(attributeSet, R.attr.ratingBarStyle);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final synchronized void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        Bitmap bitmap = (Bitmap) this.helper.tileBitmap;
        if (bitmap != null) {
            // Width is the tile width times the star count, resolved against the width spec, e.g.
            // 24 px tiles and 5 stars request 120 px. Height keeps the superclass result.
            setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * getNumStars(), i, 0), getMeasuredHeight());
        }
    }
}
