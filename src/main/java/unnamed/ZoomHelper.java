package unnamed;

import android.view.ScaleGestureDetector;
import android.view.View;


/**
 * The pinch zoom of the video: scale grows with the fingers (1 to 4) and is applied around the
 * centre of the video view each time it is laid out.
 */
public final class ZoomHelper implements ScaleGestureDetector.OnScaleGestureListener {
    public float scale = 1.0f;
    public View view;

    public void onLayout(PlayerActivity activity, View view) {
        this.view = view;
        apply();
    }

    public void reset() {
        scale = 1.0f;
        apply();
    }

    public void apply() {
        if (view == null) return;
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        scale = Math.max(1.0f, Math.min(4.0f, scale * detector.getScaleFactor()));
        apply();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
