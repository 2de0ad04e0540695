package unnamed;

import com.tornerix.android.tv.bean.Device;

/**
 * Told by a DeviceScanner, on the main thread, what its scan finds: a device that answered, a
 * known device that stopped answering, and the end of the first pass.
 */
public interface ScanListener {
    void onDeviceUpdated(Device device);

    default void onDeviceRemoved(Device device) {
    }

    default void onScanFinished() {
    }
}
