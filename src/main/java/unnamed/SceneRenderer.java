package unnamed;

import android.opengl.Matrix;
import android.view.View;

/**
 * The camera of a 360 degree video: the pitch and yaw the touch controller sets (under the
 * renderer's lock) and the roll of the device; viewMatrix combines them for the frame drawn next.
 */
public final class SceneRenderer {
    public final View view;
    public final float[] pitchMatrix = new float[16];
    public final float[] yawMatrix = new float[16];
    public float touchPitch;
    public float roll;

    public SceneRenderer(View view) {
        this.view = view;
        Matrix.setIdentityM(pitchMatrix, 0);
        Matrix.setIdentityM(yawMatrix, 0);
    }

    // The view matrix: pitch applied after yaw.
    public synchronized void viewMatrix(float[] out) {
        Matrix.multiplyMM(out, 0, pitchMatrix, 0, yawMatrix, 0);
    }
}
