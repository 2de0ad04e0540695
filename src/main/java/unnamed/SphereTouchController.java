/*
 * Turns drag gestures into yaw and pitch rotation matrices on a SceneRenderer, turning the drag
 * direction by a camera yaw from rotation updates. A GestureDetector calls back into this
 * listener: onDown records the start point, onScroll accumulates angles, and a single tap becomes
 * a click on the renderer's view.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The listener class for touch events.
 */
public final class SphereTouchController extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, RotationListener {

    public final PointF lastTouch = new PointF();
    public final PointF angles = new PointF();

    public final SceneRenderer renderer;
    public final float scrollScale;

    public final GestureDetector gestureDetector;
    /**
     * Volatile so the value written in onRotationChanged is seen by onScroll without a lock; it
     * starts at pi until the first rotation update.
     */
    public volatile float cameraYaw;

    public SphereTouchController(Context context, SceneRenderer renderer) {
        this.renderer = renderer;
        this.scrollScale = 25.0f;
        this.gestureDetector = new GestureDetector(context, this);
        this.cameraYaw = (float) Math.PI;
    }

    @Override
    public final void onRotationChanged(float[] rotationMatrix, float azimuth) {
        this.cameraYaw = -azimuth;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        float eventX = motionEvent.getX();
        float eventY = motionEvent.getY();
        this.lastTouch.set(eventX, eventY);
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent1, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // Calculate delta X and Y
        float deltaX = (motionEvent2.getX() - this.lastTouch.x) / this.scrollScale;
        // Both deltas are divided by 25, so a 50-pixel drag changes the angle by 2 degrees.
        float deltaY = (motionEvent2.getY() - this.lastTouch.y) / this.scrollScale;
        
        // Moving the stored point each call makes every step incremental rather than relative to
        // the gesture start.
        this.lastTouch.set(motionEvent2.getX(), motionEvent2.getY());

        // Rotate the drag by the current camera yaw
        double cosYaw = this.cameraYaw;
        float cos = (float) Math.cos(cosYaw);
        float sin = (float) Math.sin(cosYaw);
        // With the initial yaw of pi, cos is -1 and sin about 0, so rotatedX is -deltaX and
        // rotatedY is -deltaY.
        float rotatedX = (cos * deltaX) - (sin * deltaY);
        float rotatedY = (cos * deltaY + (sin * deltaX));

        this.angles.x -= rotatedX;
        this.angles.y += rotatedY;

        // Clamp Y angle (-45 to 45)
        if (this.angles.y > 45.0f) {
            this.angles.y = 45.0f;
        } else if (this.angles.y < -45.0f) {
            this.angles.y = -45.0f;
        }

        // Apply the new angles to the renderer's rotation matrices
        SceneRenderer renderer = this.renderer;
        PointF pointF = this.angles;
        // Locking the renderer keeps touchPitch and both matrices changing together; the pitch
        // axis lies in the x-y plane at the renderer's roll angle.
        synchronized (renderer) {
            renderer.touchPitch = pointF.y;
            Matrix.setRotateM(renderer.pitchMatrix, 0, -pointF.y, (float) Math.cos(renderer.roll), (float) Math.sin(renderer.roll), 0.0f);
            Matrix.setRotateM(renderer.yawMatrix, 0, -pointF.x, 0.0f, 1.0f, 0.0f);
        }
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return this.renderer.view.performClick();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
