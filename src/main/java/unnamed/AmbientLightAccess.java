package unnamed;

import android.util.Log;

import com.google.zxing.client.android.AmbientLightManager;
import com.journeyapps.barcodescanner.camera.CameraManager;

import java.lang.reflect.Field;

/**
 * The step an AmbientLightManager posts when the light changes: it switches the torch of the
 * manager's camera. The library keeps that camera private, so it is read reflectively.
 */
public final class AmbientLightAccess {
    private static final String TAG = "AmbientLightAccess";

    private AmbientLightAccess() {
    }

    // Turns the torch of the manager's camera on or off; a manager without a camera does nothing.
    public static void setTorch(AmbientLightManager manager, boolean on) {
        try {
            Field field = AmbientLightManager.class.getDeclaredField("cameraManager");
            field.setAccessible(true);
            CameraManager camera = (CameraManager) field.get(manager);
            if (camera != null) {
                camera.setTorch(on);
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "AmbientLightManager has no camera field: " + e);
        }
    }
}
