package unnamed;

import android.hardware.Camera;

import com.journeyapps.barcodescanner.camera.CameraSettings;

/** The opened camera of the barcode scanner, its settings and its preview state. */
public final class CameraHandle {
    public final CameraSettings settings;
    public final OneShotPreviewCallback previewCallback = new OneShotPreviewCallback();
    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    public boolean previewing;

    public CameraHandle(CameraSettings settings) {
        this.settings = settings;
    }

    /** Starts the preview once a camera is open; does nothing while it already runs. */
    public void startPreview() {
        Camera camera = this.camera;
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }
}
