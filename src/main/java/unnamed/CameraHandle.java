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

    /** Turns the torch on or off through the open camera's flash mode; without a camera nothing changes. */
    public void setTorch(boolean on) {
        Camera camera = this.camera;
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode) && !mode.equals(parameters.getFlashMode())) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
