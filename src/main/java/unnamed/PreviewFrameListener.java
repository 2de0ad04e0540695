package unnamed;

import android.hardware.Camera;

/** Receives a requested preview frame of the scanner camera. */
public interface PreviewFrameListener {
    void onPreview(byte[] data, Camera camera);
}
